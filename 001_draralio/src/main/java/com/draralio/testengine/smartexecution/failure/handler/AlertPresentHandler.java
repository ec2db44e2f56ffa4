/*
 * Handles only the UNEXPECTED_ALERT_LOOP code. The first time that code reaches a step's recovery
 * cursor, it dismisses the open dialog and asks for the action to be retried. Any later time, it
 * returns FAILED without touching the dialog. The cursor is the only state involved, so the
 * one-dismissal limit lasts as long as that cursor does.
 */
package com.draralio.testengine.smartexecution.failure.handler;

import static com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode.UNEXPECTED_ALERT_LOOP;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.FailureHandler;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.FailureResolution;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.NoAlertPresentException;
import org.springframework.stereotype.Component;

/**
 * Dismisses a dialog that was not part of the journey and gives the step one more
 * go.
 */
@Log4j2
@Component
public class AlertPresentHandler implements FailureHandler {

    private static final String ID = "unexpected-alert";

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        return code == UNEXPECTED_ALERT_LOOP;
    }

    @Override
    public FailureResolution handle(FailureContext failure, AttemptContext execution) {
        // The attempt is marked before the dismissal, so it counts even when the dialog turns out
        // to be gone already.
        if (!execution.cursor().markAttempted(failure.code(), ID)) {
            // The first dialog was cleared and another appeared during the same
            // step.
            log.warn("A second dialog interrupted the same step; the page is raising them repeatedly");
            return FailureResolution.FAILED;
        }
        dismiss(execution);
        // Returns RETRY_ACTION, where the other handlers here return RETRY_STEP.
        return FailureResolution.RETRY_ACTION;
    }

    private void dismiss(AttemptContext execution) {
        try {
            execution.driver().switchTo().alert().dismiss();
            log.info("Dismissed an unexpected dialog and retrying the action");
        } catch (NoAlertPresentException alreadyGone) {
            // The dialog went away between detection and handling.
            log.debug("The dialog had already been cleared by the time it was handled");
        }
    }
}
