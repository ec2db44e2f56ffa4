/*
 * Performs the NATIVE rung of the click ladder with the element's own click, letting any driver
 * exception reach the caller for classification.
 */
package com.draralio.testengine.smartexecution.click;

import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.ClickRequest;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * Clicks through Selenium's native element click.
 */
@Log4j2
@Service
public class NativeClickService implements ClickService {

    @Override
    public ActionMechanism mechanism() {
        // The ladder service keys this bean by this value, so it is offered wherever NATIVE
        // appears.
        return ActionMechanism.NATIVE;
    }

    @Override
    public void click(ClickRequest request) {
        log.debug("Clicking {} natively", request.record().name());
        // A throw here is charged, classified and possibly escalated by ClickActionService.
        request.element().click();
    }
}
