/*
 * Handles APP_NOT_FOREGROUND on mobile taps by reading the application's lifecycle state through a
 * MobileStateOps that MobileDeviceOpsFactory supplies per driver. handle decides from that state
 * alone whether to retry, fail or activate. Only the activation path records an attempt on the
 * cursor. bringForward then activates the application, sleeps the settle period, charges it to the
 * budget and reads the state again before answering RETRY_ACTION.
 */
package com.draralio.testengine.smartexecution.failure.handler.mobiletap;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.failure.handler.mobile.MobileDeviceFailureHandler;
import com.draralio.testengine.smartexecution.mobile.AppLifecycle;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOpsFactory;
import com.draralio.testengine.smartexecution.mobile.MobileStateOps;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.MobileActionRequest;
import com.draralio.testengine.smartexecution.model.RecoveryCursor;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Brings the application under test forward so the element can be tapped.
 *
 * If the application already accepts input the tap is simply retried. A state
 * that cannot be recovered fails at once; otherwise the application is
 * activated once per step, given time to settle, and checked again.
 */
@Log4j2
@Component
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class AppForegroundHandler implements MobileDeviceFailureHandler {

    private static final String ID = "app-foreground";
    /**
     * Cursor key for the activation, kept apart from the handler id, so the once-per-step limit
     * covers only activating.
     */
    private static final String ACTIVATE = "activate-app";

    private final MobileDeviceOpsFactory mobileDeviceOpsFactory;

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        return code == SmartExecutionFailureCode.APP_NOT_FOREGROUND;
    }

    @Override
    public FailureResolution handle(FailureContext failure, MobileActionRequest request) {
        MobileStateOps stateOps = mobileDeviceOpsFactory.stateFor(request.driver());
        AppLifecycle lifecycle = stateOps.appState();

        // Checked before anything is recorded, so a call that finds the application already in
        // front neither uses up the activation nor waits.
        if (lifecycle.canReceiveInput()) {
            log.info("The application is in front again; tapping {}", request.record().name());
            return FailureResolution.RETRY_ACTION;
        }

        // A state that neither accepts input nor is recoverable fails without using up the
        // activation.
        if (!lifecycle.isRecoverable()) {
            log.error("The application under test is {}; nothing can bring it back mid-step", lifecycle);
            return FailureResolution.FAILED;
        }

        RecoveryCursor cursor = request.cursor();
        if (!cursor.markAttempted(failure.code(), ACTIVATE)) {
            log.error("The application went to the background again after being activated once");
            return FailureResolution.FAILED;
        }

        return bringForward(request, stateOps);
    }

    private FailureResolution bringForward(MobileActionRequest request, MobileStateOps stateOps) {
        log.info("Activating the application under test so {} can be tapped", request.record().name());

        // A refused activation fails before the pause, so no settle time is slept or charged.
        boolean accepted = stateOps.activateApp();
        if (!accepted) {
            log.error("The device would not activate the application under test");
            return FailureResolution.FAILED;
        }
        if (!pause(request)) {
            return FailureResolution.FAILED;
        }

        // The state is read afresh after the pause, because the earlier lifecycle value predates
        // the activation.
        AppLifecycle settled = stateOps.appState();
        if (!settled.canReceiveInput()) {
            log.error("The application is {} even after being activated", settled);
            return FailureResolution.FAILED;
        }
        return FailureResolution.RETRY_ACTION;
    }

    private boolean pause(MobileActionRequest request) {
        try {
            Thread.sleep(SmartExecutionConstants.ACTIVATE_SETTLE.toMillis());
            // The budget is charged only after a full sleep. An interrupted sleep restores the
            // thread's interrupt flag, charges nothing and makes the step fail.
            request.budget().charge(SmartExecutionConstants.ACTIVATE_SETTLE);
            return true;
        } catch (InterruptedException stopping) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
