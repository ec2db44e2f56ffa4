/*
 * Classifies why an element could not be found, trying the cheapest sources first and stopping at
 * the first that gives a verdict: a wrong-context probe, then device-state diagnostics on mobile
 * drivers, then a remote analyzer call if enough time budget remains. Every path ends in record,
 * which writes the verdict class as a trace attribute and a not-found trace entry. It publishes
 * heal context only when the analyzer actually answered. Time spent in the analyzer is charged to
 * the attempt's shared budget, so later steps see less time left.
 */
package com.draralio.testengine.smartexecution.find.notfound;

import com.draralio.testengine.smartexecution.boundary.AnalyzerClient;
import com.draralio.testengine.smartexecution.boundary.HealContextPublisher;
import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.mobile.MobilePlatform;
import com.draralio.testengine.smartexecution.mobile.diagnostics.MobileDiagnosis;
import com.draralio.testengine.smartexecution.mobile.diagnostics.MobileStateDiagnosticsService;
import com.draralio.testengine.smartexecution.model.AnalyzerVerdict;
import com.draralio.testengine.smartexecution.model.AnalyzerVerdictClass;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import java.time.Duration;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Log4j2
@Service
@AllArgsConstructor(onConstructor_ = @Autowired)
public class NotFoundAnalysisService {

    /**
     * Step id used for every not-found trace entry written by record.
     */
    private static final String TRACE_ID = "analyzer";
    private static final String ANALYZER_ROOT_CAUSE = "analyzer_root_cause";

    private final AnalyzerClient analyzerClient;
    private final WrongContextProbe wrongContextProbe;
    private final MobileStateDiagnosticsService mobileStateDiagnosticsService;
    private final HealContextPublisher healContextPublisher;

    public AnalyzerVerdict analyze(AttemptContext context,
                                   SmartExecutionFailureCode code,
                                   String detail) {
        AnalyzerVerdict contextVerdict = wrongContextProbe.verdictFor(context);
        if (contextVerdict != null) {
            return record(context, contextVerdict, Duration.ZERO, false);
        }

        AnalyzerVerdict deviceVerdict = deviceVerdictFor(context);
        if (deviceVerdict != null) {
            return deviceVerdict;
        }

        if (!worthAsking(context)) {
            return record(context, AnalyzerVerdict.locatorLevel(), Duration.ZERO, false);
        }

        // Wall-clock timing around the call; the measured duration is both charged to the budget
        // and stored in the trace entry.
        long startedAt = System.currentTimeMillis();
        AnalyzerClient.Answer answer = analyzerClient.classify(context.element(), code, detail);
        Duration took = Duration.ofMillis(System.currentTimeMillis() - startedAt);
        context.budget().charge(took);
        // answered is true only when the client returned a non-null answer, which is what lets
        // record publish heal context; a null answer still records a locator-level verdict.
        return record(context, verdictFrom(answer), took, answer != null);
    }

    /**
     * Returns null for non-mobile drivers or when diagnostics give no failure code, so analyze
     * falls through to the next source; otherwise the device verdict is recorded here with zero
     * duration and is not published.
     */
    private AnalyzerVerdict deviceVerdictFor(AttemptContext context) {
        if (!MobilePlatform.isMobile(context.driver())) {
            return null;
        }
        MobileDiagnosis diagnosis = mobileStateDiagnosticsService.diagnose(context.driver(), context.trace());
        SmartExecutionFailureCode verdict = mobileStateDiagnosticsService.verdictFor(diagnosis);
        if (verdict == null) {
            return null;
        }
        AnalyzerVerdict deviceLevel = AnalyzerVerdict.deviceLevel(verdict, verdict.getCause());
        return record(context, deviceLevel, Duration.ZERO, false);
    }

    /**
     * Maps the answer in priority order: no answer gives locator-level; a different page gives
     * wrong-screen even if the element is also unhealable; same page with an unhealable element
     * gives absent; otherwise locator-level.
     */
    private AnalyzerVerdict verdictFrom(AnalyzerClient.Answer answer) {
        if (answer == null) {
            return AnalyzerVerdict.locatorLevel();
        }
        if (!answer.samePage()) {
            return AnalyzerVerdict.wrongScreen();
        }
        if (!answer.elementHealable()) {
            return AnalyzerVerdict.absent();
        }
        return AnalyzerVerdict.locatorLevel();
    }

    private boolean worthAsking(AttemptContext context) {
        Duration left = context.budget().remaining();
        // Asks only if the remaining budget is at least the analyzer timeout; remaining exactly
        // equal to the timeout gives compareTo 0, so the call is still made.
        if (left.compareTo(SmartExecutionConstants.ANALYZER_TIMEOUT) >= 0) {
            return true;
        }
        log.debug("Only {} left, which is too little to act on a verdict; not asking", left);
        return false;
    }

    private AnalyzerVerdict record(AttemptContext context,
                                   AnalyzerVerdict verdict,
                                   Duration took,
                                   boolean answered) {
        AnalyzerVerdictClass verdictClass = verdict.verdictClass();
        ExecutionTrace executionTrace = context.trace();
        executionTrace.attribute(ANALYZER_ROOT_CAUSE, verdictClass.name());
        executionTrace.record(TracePhase.NOT_FOUND, TRACE_ID, verdict.detail(), took, answered);
        if (answered) {
            healContextPublisher.publish(verdict);
        }
        ElementRecord element = context.element();
        log.info("Not-found verdict for {}: {}", element.name(), verdictClass);
        return verdict;
    }

}
