/*
 * Answers WINDOW_CLOSED once per recovery cursor by switching the driver to the only window still
 * open and asking for the step to be retried. When the handle count is anything other than one, or
 * when the code comes back on the same cursor, the step fails. The attempt is marked before the
 * windows are counted, so a failed count still uses up the one allowed switch.
 */
package com.draralio.testengine.smartexecution.failure.handler;

import static com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode.WINDOW_CLOSED;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.FailureHandler;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.FailureResolution;

import java.util.Set;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Component;

/**
 * Continues in whatever window remains after the step's window closed.
 *
 * <p>If exactly one window is left the step continues there; otherwise it fails
 * rather than guess.
 */
@Log4j2
@Component
public class WindowClosedHandler implements FailureHandler {

    private static final String ID = "window-closed";

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        return code == WINDOW_CLOSED;
    }

    @Override
    public FailureResolution handle(FailureContext failure, AttemptContext execution) {
        if (!execution.cursor().markAttempted(failure.code(), ID)) {
            log.warn("The window closed again during the same step; not following it further");
            return FailureResolution.FAILED;
        }
        return switchToSurvivor(execution);
    }

    private FailureResolution switchToSurvivor(AttemptContext execution) {
        Set<String> open = execution.driver().getWindowHandles();
        // Covers both zero and several windows: with two handles left, the size is 2 and the step
        // fails rather than choosing one.
        if (open.size() != 1) {
            log.error("The window the step was using has closed and {} others are open; which one the journey continued in cannot be established",
                    open.size());
            return FailureResolution.FAILED;
        }
        // With a one-element set the iterator yields that single handle, so set ordering does not
        // matter.
        String survivor = open.iterator().next();
        execution.driver().switchTo().window(survivor);
        log.info("The window the step was using closed; continuing in the one that remains");
        return FailureResolution.RETRY_STEP;
    }
}
