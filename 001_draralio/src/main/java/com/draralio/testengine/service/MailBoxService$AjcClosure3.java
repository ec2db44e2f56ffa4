/*
 * Lets the timing aspect run the address-based mailbox release by unpacking the state array built
 * in MailBoxService.releaseEmail(String, boolean, String).
 */
package com.draralio.testengine.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MailBoxService$AjcClosure3 extends AroundClosure {

    public MailBoxService$AjcClosure3(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args) throws Throwable { Object[] closureState = (Object[])this.state;

        // The alias flag travels boxed at index 2 and is unboxed back to a primitive boolean here,
        // so the array order must stay service, email, flag, key, join point.
        MailBoxService.releaseEmailByAddress((MailBoxService)closureState[0], (String)closureState[1], Conversions.booleanValue(closureState[2]), (String)closureState[3], (JoinPoint)closureState[4]);

        return null;
    }
}
