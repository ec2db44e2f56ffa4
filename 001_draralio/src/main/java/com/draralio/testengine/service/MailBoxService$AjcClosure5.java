/*
 * Lets the timing aspect run the mark-as-processed call by unpacking the state array built in
 * MailBoxService.markMessageAsProcessed.
 */
package com.draralio.testengine.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MailBoxService$AjcClosure5 extends AroundClosure {

    public MailBoxService$AjcClosure5(Object[] args)
    {
        super(args);
    }

    /**
     * Returns null because the wrapped body is void; state order is service, alias, key, join
     * point.
     */
    public Object run(Object[] args) throws Throwable { Object[] closureState = (Object[])this.state;

        MailBoxService.markMessageAsProcessedBody((MailBoxService)closureState[0], (String)closureState[1], (String)closureState[2], (JoinPoint)closureState[3]);

        return null;
    }
}
