package com.draralio.testengine.smartexecution.enter.state;

import com.draralio.testengine.smartexecution.model.EnterRequest;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.springframework.stereotype.Component;

/**
 * Whether the field currently has focus.
 *
 * <p>The active element is read from the field's root node rather than the document, so a field
 * inside a shadow root is reported correctly.</p>
 */
@Component
@Log4j2
public class FocusProbe {

    private static final String HAS_FOCUS =
            "var el = arguments[0]; return el.getRootNode().activeElement === el;";

    /**
     * @return {@code false} only when focus is known to be elsewhere
     */
    public boolean hasFocus(final EnterRequest request) {
        final JavascriptExecutor js = (JavascriptExecutor) request.driver();

        final Object result = js.executeScript(HAS_FOCUS, request.element());
        // Any non-boolean result, including null, falls through to the assumption of focus below.
        if (result instanceof Boolean focused) {
            if (!focused) {
                log.info("Field does not have focus, which is why the value did not reach it");
            }
            return focused;
        }

        // When focus cannot be established, the field is assumed to have it.
        log.debug("Could not establish where focus is; assuming the field has it");
        return true;
    }
}
