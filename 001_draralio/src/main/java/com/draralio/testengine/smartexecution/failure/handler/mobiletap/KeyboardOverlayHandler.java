/*
 * Handles ELEMENT_OBSCURED on mobile taps only when the device reports a soft keyboard shown. In
 * that case it records one dismissal per step on the cursor, dismisses the keyboard through the
 * request's MobileDeviceOps, sets keyboard_hidden on the trace and answers RETRY_ACTION.
 */
package com.draralio.testengine.smartexecution.failure.handler.mobiletap;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.failure.handler.mobile.MobileDeviceFailureHandler;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.MobileActionRequest;
import com.draralio.testengine.smartexecution.model.RecoveryCursor;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * Dismisses a soft keyboard that covers the element a step taps.
 *
 * The keyboard is dismissed at most once per step; if it is back after that,
 * the application is putting it there and the step fails.
 */
@Log4j2
@Service
public class KeyboardOverlayHandler implements MobileDeviceFailureHandler {

    private static final String ID = "keyboard-overlay";
    private static final String HIDE_KEYBOARD = "hide-keyboard";
    private static final String KEYBOARD_HIDDEN = "keyboard_hidden";

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        return code == SmartExecutionFailureCode.ELEMENT_OBSCURED;
    }

    @Override
    public FailureResolution handle(FailureContext failure, MobileActionRequest request) {
        MobileDeviceOps ops = request.ops();
        // Any other cause of obscuring fails here before the cursor is touched, so the step's one
        // dismissal stays unused.
        if (!ops.isKeyboardShown()) {
            log.info("Nothing was covering {} that this handler can move", request.record().name());
            return FailureResolution.FAILED;
        }

        RecoveryCursor cursor = request.cursor();
        // Reaching this point again for the same failure means the keyboard came back after a
        // dismissal, and the step fails rather than looping.
        if (!cursor.markAttempted(failure.code(), HIDE_KEYBOARD)) {
            log.info("The keyboard was already dismissed once for {}; it is the application putting it back",
                    request.record().name());
            return FailureResolution.FAILED;
        }

        // The trace flag is set only after dismissKeyboard returns, so an exception from that call
        // leaves no flag but does leave the attempt recorded.
        ops.dismissKeyboard();
        log.info("Dismissed the keyboard covering {}; tapping again", request.record().name());
        ExecutionTrace trace = request.trace();
        trace.attribute(KEYBOARD_HIDDEN, true);
        return FailureResolution.RETRY_ACTION;
    }
}
