package com.draralio.testengine.smartexecution.verify;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.model.ReadBackResult;
import com.draralio.testengine.smartexecution.model.ResolvedTestData;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import java.time.Duration;
import java.util.function.Supplier;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * Reads a field's value back after an action, compares it with what was meant and records
 * the outcome on the trace.
 */
@Service
@Log4j2
public class StateVerificationService {

    private static final String TRACE_ID = "read-back";

    /**
     * Whether the value is read back at all. When verification is off, the skip is recorded
     * on the trace.
     */
    public boolean shouldVerify(SmartExecutionConfig config, ExecutionTrace trace) {
        // When this returns false, the skip is recorded on the trace with zero duration and as not
        // passed.
        if (config.verifyPerformed()) {
            return true;
        }
        trace.attribute("verification_skipped", true);
        trace.record(TracePhase.VERIFY, TRACE_ID, "verification is not switched on for this action",
            Duration.ZERO, false);
        log.debug("Verification is off; the step will pass on the absence of an exception");
        return false;
    }

    /**
     * Reads back, compares, charges the time taken to the step budget and records the result.
     */
    public ReadBackResult verify(ResolvedTestData intended, Supplier<String> readBack,
                                 StateComparator comparator, VerificationScope scope) {
        ExecutionTrace trace = scope.trace();
        StepBudget budget = scope.budget();
        // Timing starts before the read-back, so the budget is charged for both reading and
        // comparing.
        long startedAt = System.currentTimeMillis();
        String observed = readBack.get();
        // A null read-back is compared as empty, which comparators judge as an empty field.
        ReadBackResult result = comparator.compare(intended, observed == null ? "" : observed);
        Duration took = Duration.ofMillis(System.currentTimeMillis() - startedAt);
        // Charged before recording, so the budget reflects the time even when the outcome fails.
        budget.charge(took);
        record(trace, result, took);
        return result;
    }

    private void record(ExecutionTrace trace, ReadBackResult result, Duration took) {
        trace.attribute("read_back_result", result.outcome().name());
        trace.attribute("intended_length", result.intendedLength());
        trace.attribute("observed_length", result.observedLength());
        trace.record(TracePhase.VERIFY, TRACE_ID, result.describe(), took, result.passed());
        // Checked before the failure branch: a result passed with reservation logs at info, an
        // outright failure at warn, and a clean pass logs nothing.
        if (result.passedWithReservation()) {
            log.info("Value arrived, but not unchanged: {}", result.describe());
        } else if (!result.passed()) {
            log.warn("Value did not arrive as intended: {}", result.describe());
        }
    }

    /**
     * The trace the verification records into and the budget it charges.
     */
    public record VerificationScope(ExecutionTrace trace, StepBudget budget) {
    }
}
