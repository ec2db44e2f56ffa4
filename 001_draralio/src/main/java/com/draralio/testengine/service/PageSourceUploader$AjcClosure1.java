/*
 * Around closure for uploadPageSourceForFailedStep: run unpacks the stored instance and join
 * point, calls the static body, and returns null because the body is void.
 */
package com.draralio.testengine.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PageSourceUploader$AjcClosure1 extends AroundClosure {
    public PageSourceUploader$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = super.state;
        PageSourceUploader.uploadPageSourceForFailedStep_aroundBody0((PageSourceUploader) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
