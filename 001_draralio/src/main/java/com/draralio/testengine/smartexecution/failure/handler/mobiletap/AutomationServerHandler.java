/*
 * Handles AUTOMATION_SERVER_DOWN on mobile taps by reading ServerHealth through the per-driver
 * MobileStateOps and writing its enum name to the trace under server_health before choosing an
 * outcome. ALIVE retries the tap at once, and a health whose worthWaitingFor is false fails the
 * step. Anything else goes to settleAndRetry, the only path that records an attempt on the cursor.
 */
package com.draralio.testengine.smartexecution.failure.handler.mobiletap;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.failure.handler.mobile.MobileDeviceFailureHandler;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOpsFactory;
import com.draralio.testengine.smartexecution.mobile.MobileStateOps;
import com.draralio.testengine.smartexecution.mobile.ServerHealth;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.MobileActionRequest;
import com.draralio.testengine.smartexecution.model.RecoveryCursor;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Gives the device's automation server time to come back before the tap is retried.
 *
 * The server's health is recorded on the trace. A live server gets the tap
 * retried at once, one not worth waiting for fails the step, and a busy one is
 * given a single settle period per step.
 */
@Log4j2
@Component
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class AutomationServerHandler implements MobileDeviceFailureHandler {

    private static final String ID = "automation-server";
    /**
     * Cursor key for the settle wait, separate from the handler id, so only the waiting is limited
     * to once per step.
     */
    private static final String SETTLE = "server-settle";

    private final MobileDeviceOpsFactory mobileDeviceOpsFactory;

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        return code == SmartExecutionFailureCode.AUTOMATION_SERVER_DOWN;
    }

    @Override
    public FailureResolution handle(FailureContext failure, MobileActionRequest request) {
        MobileStateOps stateOps = mobileDeviceOpsFactory.stateFor(request.driver());
        ServerHealth health = stateOps.serverHealth();
        ExecutionTrace trace = request.trace();
        // Written before any branch, so every outcome of this handler leaves the observed health
        // on the trace.
        trace.attribute("server_health", health.name());

        if (health == ServerHealth.ALIVE) {
            log.info("The automation server is answering again; tapping {}", request.record().name());
            return FailureResolution.RETRY_ACTION;
        }

        // Checked after ALIVE, so the live state's worthWaitingFor never decides anything here.
        if (!health.worthWaitingFor()) {
            log.error("The automation server on the device is not answering; the step cannot continue");
            return FailureResolution.FAILED;
        }
        return settleAndRetry(failure, request);
    }

    private FailureResolution settleAndRetry(FailureContext failure, MobileActionRequest request) {
        RecoveryCursor cursor = request.cursor();
        // A server that is still busy on a second call for the same failure fails here instead of
        // waiting again.
        if (!cursor.markAttempted(failure.code(), SETTLE)) {
            log.error("The automation server is still busy after being given time once");
            return FailureResolution.FAILED;
        }

        log.warn("The automation server is busy; waiting {} before tapping again",
                SmartExecutionConstants.SERVER_SETTLE);
        try {
            // Sleeps the settle period and charges it only after waking. An interruption restores
            // the interrupt flag, skips the charge and fails the step.
            Thread.sleep(SmartExecutionConstants.SERVER_SETTLE.toMillis());
            request.budget().charge(SmartExecutionConstants.SERVER_SETTLE);
        } catch (InterruptedException stopping) {
            Thread.currentThread().interrupt();
            return FailureResolution.FAILED;
        }
        return FailureResolution.RETRY_ACTION;
    }
}
