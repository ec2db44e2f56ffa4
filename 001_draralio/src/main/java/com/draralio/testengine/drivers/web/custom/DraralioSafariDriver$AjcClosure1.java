package com.draralio.testengine.drivers.web.custom;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.openqa.selenium.remote.CommandPayload;

/**
 * Closure handed to the around advice; proceeding runs the real execute body.
 */
public class DraralioSafariDriver$AjcClosure1 extends AroundClosure {
    public DraralioSafariDriver$AjcClosure1(Object[] array) {
        super(array);
    }
    public Object run(Object[] array) {
        Object[] state = super.state;
        // Reads driver, payload and join point from indices 0, 1 and 2, the order set in
        // DraralioSafariDriver.execute.
        return DraralioSafariDriver.executeAroundBody((DraralioSafariDriver) state[0], (CommandPayload) state[1], (JoinPoint) state[2]);
    }
}
