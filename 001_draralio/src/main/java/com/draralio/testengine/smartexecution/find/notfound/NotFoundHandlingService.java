/*
 * Turns a not-found miss into the failure code and detail reported for the attempt. A miss on a
 * locator that itself came from healing is recorded and returned without analysis. Otherwise the
 * analysis service supplies a verdict, and only a verdict that rules out backups replaces the
 * target's not-found code and detail. When backups are allowed, the heal decision is written to
 * the trace, but the target's code is still returned.
 */
package com.draralio.testengine.smartexecution.find.notfound;

import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.AnalyzerVerdict;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.MatchTarget;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Log4j2
@Service
@AllArgsConstructor(onConstructor_ = @Autowired)
public class NotFoundHandlingService {

    private static final String HEAL_PERMITTED = "heal_permitted";

    private final NotFoundAnalysisService notFoundAnalysisService;
    private final HealDecisionService healDecisionService;

    /**
     * Either the target's not-found code with the caller's detail, or the verdict's own code and
     * detail.
     */
    public record Conclusion(SmartExecutionFailureCode code, String detail) {}

    public Conclusion conclude(AttemptContext context, MatchTarget target, String detail) {
        SmartExecutionConfig config = context.config();

        // This check comes first, so a healed address never reaches the analyzer or spends budget
        // on it.
        if (config.healProbe()) {
            recordProbeMiss(context);
            return new Conclusion(target.getNotFoundCode(), detail);
        }

        AnalyzerVerdict verdict = notFoundAnalysisService.analyze(context, target.getNotFoundCode(), detail);
        if (!verdict.permitsBackups()) {
            log.info("Not looking for alternatives: {}", verdict.detail());
            return new Conclusion(verdict.code(), verdict.detail());
        }

        noteHealGate(context, verdict);
        return new Conclusion(target.getNotFoundCode(), detail);
    }

    private void recordProbeMiss(AttemptContext context) {
        ExecutionTrace executionTrace = context.trace();
        executionTrace.record(
                TracePhase.NOT_FOUND,
                "heal-probe",
                "the address came from the heal cascade, so no alternative is tried",
                null,
                false
        );
    }

    /**
     * Stores the gate outcome as a boolean trace attribute and adds a trace entry whose text
     * depends on it; in neither case is a replacement locator produced here.
     */
    private void noteHealGate(AttemptContext context, AnalyzerVerdict verdict) {
        boolean permitted = healDecisionService.mayHeal(verdict, context.element());
        context.trace().attribute(HEAL_PERMITTED, permitted);
        context.trace().record(TracePhase.NOT_FOUND,
                "heal-gate",
                permitted
                        ? "healing is permitted, but no replacement locator can be produced"
                        : "healing is not permitted for this record",
                null,
                false);
    }

}
