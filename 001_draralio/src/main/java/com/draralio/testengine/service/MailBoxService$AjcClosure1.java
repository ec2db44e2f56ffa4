/*
 * Lets the timing aspect run the id-based mailbox release by unpacking the state array built in
 * MailBoxService.releaseEmail(Long, String).
 */
package com.draralio.testengine.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MailBoxService$AjcClosure1 extends AroundClosure {

    public MailBoxService$AjcClosure1(Object[] args)
    {
        super(args);
    }

    /**
     * Ignores its args; the indexes must match that array's order: service, id, key, join point.
     */
    public Object run(Object[] args) throws Throwable { Object[] closureState = (Object[])this.state;

        MailBoxService.releaseEmailById((MailBoxService)closureState[0], (Long)closureState[1], (String)closureState[2], (JoinPoint)closureState[3]);

        return null;
    }
}
