/*
 * Gives the CDP_SYNC_LOST code a single recovery per cursor: check that the WebDriver session
 * still responds, sleep for CDP_SETTLE, charge that same duration to the step budget and trace it,
 * then ask for the step to be retried. A second occurrence on the same cursor fails the step. A
 * session that does not respond, or an interrupt during the sleep, aborts instead. The attempt is
 * marked first, so the one allowed recovery is spent even when it ends in ABORTED.
 */
package com.draralio.testengine.smartexecution.failure.handler;

import static com.draralio.testengine.smartexecution.constants.SmartExecutionConstants.CDP_SETTLE;
import static com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode.CDP_SYNC_LOST;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.FailureHandler;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.RecoveryCursor;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebDriver;
import org.springframework.stereotype.Component;

/**
 * Rides out the devtools connection dropping mid-step.
 */
@Log4j2
@Component
public class CdpSyncHandler implements FailureHandler {

    private static final String ID = "cdp-sync-lost";

    private static final String SETTLE_AND_REFIND = "cdp-settle-then-refind";

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        return code == CDP_SYNC_LOST;
    }

    @Override
    public FailureResolution handle(FailureContext failure, AttemptContext execution) {
        RecoveryCursor cursor = execution.cursor();
        // Marked under SETTLE_AND_REFIND rather than ID, so the cursor keys this recovery by that
        // name.
        if (!cursor.markAttempted(failure.code(), SETTLE_AND_REFIND)) {
            log.error("The devtools link dropped twice while one step ran; the browser is not keeping up");
            return FailureResolution.FAILED;
        }

        // Confirm the session is still there before waiting on it.
        if (!sessionAnswers(execution)) {
            log.error("The session stopped answering after the devtools link dropped");
            return FailureResolution.ABORTED;
        }

        // A false result means the sleep was interrupted; the interrupt flag is already restored
        // and no budget is charged.
        if (!settle()) {
            return FailureResolution.ABORTED;
        }
        record(execution);
        return FailureResolution.RETRY_STEP;
    }

    private boolean sessionAnswers(AttemptContext execution) {
        try {
            WebDriver driver = execution.driver();
            // A cheap round trip that travels over the WebDriver session, not the
            // devtools link, so it answers whenever the session does.
            driver.getWindowHandles();
            // Only reached when the call returned; any RuntimeException it throws leads to false
            // below, and the handler then aborts.
            return true;
        } catch (RuntimeException gone) {
            log.debug("Session did not answer a handle enumeration", gone);
            return false;
        }
    }

    private boolean settle() {
        log.info("Devtools link dropped; waiting {} for the browser to catch up", CDP_SETTLE);
        try {
            Thread.sleep(CDP_SETTLE.toMillis());
            return true;
        } catch (InterruptedException stopping) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    private void record(AttemptContext execution) {
        // Charges the planned settle duration rather than a measured one, so the budget moves by
        // exactly CDP_SETTLE.
        execution.budget().charge(CDP_SETTLE);
        execution.trace().record(TracePhase.RECOVERY, SETTLE_AND_REFIND,
                "waited for the devtools link to recover", CDP_SETTLE, false);
    }
}
