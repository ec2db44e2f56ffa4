package com.draralio.testengine.smartexecution.failure.handler;

import static com.draralio.testengine.smartexecution.constants.SmartExecutionConstants.STALE_CHURN_SETTLE;
import static com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode.RERENDER_CHURN;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.FailureHandler;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Component;

/**
 * Looks for the element again when the node it was holding has gone.
 */
@Log4j2
@Component
public class StaleElementHandler implements FailureHandler {

    private static final String ID = "stale-element";

    /** Finds the element again. */
    private static final String FIRST_REFIND = "stale-refind-first";

    /** Finds the element again a second time. */
    private static final String SECOND_REFIND = "stale-refind-second";

    /** Waits for the page to settle and lets the step repeat one last time. */
    private static final String SETTLE_AND_RETRY = "stale-settle-then-retry";

    /** The order the recoveries are tried in; once all are spent the step fails. */
    private static final List<String> RECOVERY_SEQUENCE = List.of(FIRST_REFIND, SECOND_REFIND, SETTLE_AND_RETRY);

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        return code == RERENDER_CHURN;
    }

    @Override
    public FailureResolution handle(FailureContext failure, AttemptContext execution) {
        // nextFor returns null once every entry in RECOVERY_SEQUENCE has been tried for this code
        // in the step.
        String next = execution.cursor().nextFor(failure.code(), RECOVERY_SEQUENCE);
        if (next == null) {
            log.error("The page keeps replacing the element faster than the step can act on it");
            return FailureResolution.FAILED;
        }
        // Marked before acting, so an interrupted or failing rung is still used up and is not
        // tried again.
        execution.cursor().markAttempted(failure.code(), next);

        // Three rungs in all: two plain re-finds, then one settle; a fourth stale failure in the
        // step fails it.
        if (SETTLE_AND_RETRY.equals(next)) {
            return settleThenRetry(execution);
        }
        // Either re-find is a plain retry of the step, which looks the element up
        // again.
        log.debug("Element went stale; finding it again ({})", next);
        return FailureResolution.RETRY_STEP;
    }

    private FailureResolution settleThenRetry(AttemptContext execution) {
        log.info("Element has gone stale repeatedly; pausing for the page to settle");
        if (!pause()) {
            // Interrupted during the pause, so the run aborts and the budget is not charged.
            return FailureResolution.ABORTED;
        }
        // Unlike the re-find rungs above, this one has real wall-clock time to
        // account for.
        execution.budget().charge(STALE_CHURN_SETTLE);
        execution.trace().record(TracePhase.RECOVERY, SETTLE_AND_RETRY,
                "waited for the page to stop redrawing", STALE_CHURN_SETTLE, false);
        return FailureResolution.RETRY_STEP;
    }

    private boolean pause() {
        try {
            // Blocks the calling thread for the full STALE_CHURN_SETTLE.
            Thread.sleep(STALE_CHURN_SETTLE.toMillis());
            return true;
        } catch (InterruptedException stopping) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
