package com.draralio.testengine.smartexecution.enter.typing;

import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.EnterRequest;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.springframework.stereotype.Service;

/**
 * Sets the value by script (the text of a contenteditable element, the value
 * of anything else) and announces it with bubbling input and change events.
 *
 * <p>This proves the handlers fired, not that a user could type the value.
 */
@Service
@Log4j2
public class JavascriptTypingService implements TypingService {

    /**
     * The value is replaced outright, not appended to, and both events bubble so handlers
     * registered on ancestors also run.
     */
    private static final String SET_VALUE_AND_NOTIFY =
            "if (arguments[0].isContentEditable) { arguments[0].textContent = arguments[1]; } "
                    + "else { arguments[0].value = arguments[1]; }"
                    + "arguments[0].dispatchEvent(new Event('input', { bubbles: true }));"
                    + "arguments[0].dispatchEvent(new Event('change', { bubbles: true }));";

    @Override
    public ActionMechanism mechanism() {
        return ActionMechanism.JAVASCRIPT;
    }

    @Override
    public void type(final EnterRequest request) {
        log.info("Setting {} by script; this proves the handlers fired, not that a user could type it",
                request.describeData());
        // The raw value goes in as a script argument rather than being spliced into the script
        // text.
        script(request).executeScript(
                SET_VALUE_AND_NOTIFY,
                request.element(),
                request.data().raw());
    }

    private JavascriptExecutor script(final EnterRequest request) {
        return (JavascriptExecutor) request.driver();
    }
}
