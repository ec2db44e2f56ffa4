package com.draralio.testengine.smartexecution.click;

import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.ClickRequest;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.springframework.stereotype.Service;

/**
 * Clicks through element.click(), which fires the control's click handler
 * regardless of what is drawn over it.
 *
 * <p>Fidelity caveat: this proves the handler fired, not that a user could
 * have triggered it. A control hidden beneath another can be activated by
 * script but not by a user, so a click made here can hide bugs.
 */
@Log4j2
@Service
public class JavascriptClickService implements ClickService {

    /**
     * The element is passed as arguments[0] in the executeScript call.
     */
    private static final String CLICK = "arguments[0].click();";

    @Override
    public ActionMechanism mechanism() {
        return ActionMechanism.JAVASCRIPT;
    }

    @Override
    public void click(ClickRequest request) {
        log.info("Clicking {} by script; this proves the handler fired, not that a user could reach it",
                request.record().name());
        JavascriptExecutor script = (JavascriptExecutor) request.driver();
        // The cast assumes the driver supports script execution. If it does not, a
        // ClassCastException propagates and is classified like any other failure.
        script.executeScript(CLICK, request.element());
    }
}
