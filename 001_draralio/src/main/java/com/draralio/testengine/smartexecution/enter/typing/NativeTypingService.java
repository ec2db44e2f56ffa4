/*
 * Passes the raw data straight to the element's own sendKeys, with no scrolling, clicking or
 * pauses.
 */
package com.draralio.testengine.smartexecution.enter.typing;

import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.EnterRequest;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * The driver's own {@code sendKeys}; the first rung of the default ladder.
 */
@Service
@Log4j2
public class NativeTypingService implements TypingService {

    @Override
    public ActionMechanism mechanism() {
        return ActionMechanism.NATIVE;
    }

    @Override
    public void type(final EnterRequest request) {
        log.debug("Typing {} natively", request.describeData());
        // There is no explicit focus step here, so how the keys reach the field is left to the
        // driver's own sendKeys.
        request.element().sendKeys(request.data().raw());
    }
}
