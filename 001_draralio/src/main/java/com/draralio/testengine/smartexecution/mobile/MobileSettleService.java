/*
 * Waits after a mobile action until the page source stops changing, then charges the time spent to
 * the step's budget and records the outcome in the trace. settle drives this; awaitQuiet polls
 * sourceHash with pause between reads.
 */
package com.draralio.testengine.smartexecution.mobile;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.model.StepExecution;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import java.time.Duration;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Log4j2
@Service
public class MobileSettleService {

    private static final String TRACE_ID = "screen-settle";

    public void settle(StepExecution execution, MobileDeviceOps ops) {
        long startedAt = System.currentTimeMillis();
        boolean quiet = awaitQuiet(execution, ops);

        Duration took = Duration.ofMillis(System.currentTimeMillis() - startedAt);
        // Charged whether or not the screen settled, so a timed-out wait still uses budget.
        execution.budget().charge(took);

        ExecutionTrace trace = execution.trace();
        String outcome = quiet
                ? "the screen went quiet"
                : "the screen was still changing when the wait ran out";
        trace.record(TracePhase.SETTLE, TRACE_ID, outcome, took, quiet);
        if (!quiet) {
            trace.attribute("animation_unsettled", true);
        }
    }

    private boolean awaitQuiet(StepExecution execution, MobileDeviceOps ops) {
        Duration window = SmartExecutionConstants.MOBILE_QUIET_WINDOW;
        long deadline = System.currentTimeMillis() + window.toMillis();
        // Baseline read before the first sleep: hashes A, B, B settle on the second comparison,
        // while A, B, C and onward run to the deadline and return false.
        int previous = ops.sourceHash();
        // The deadline is checked only here, so the last sleep and read can overrun the window.
        while (System.currentTimeMillis() < deadline) {
            if (!pause(SmartExecutionConstants.MOBILE_QUIET_POLL_INTERVAL)) {
                return false;
            }
            int current = ops.sourceHash();
            if (current == previous) {
                return true;
            }
            previous = current;
        }
        log.info("Screen was still changing after {}; the next step may see it mid-update", window);
        return false;
    }

    private boolean pause(Duration interval) {
        try {
            Thread.sleep(interval.toMillis());
            return true;
        } catch (InterruptedException stopping) {
            // Restores the interrupt flag that the catch cleared, so callers still see the stop
            // request.
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
