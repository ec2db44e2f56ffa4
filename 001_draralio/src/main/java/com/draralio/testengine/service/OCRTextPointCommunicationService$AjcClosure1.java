/*
 * Around closure for getOCRTextPoints: ExecutionLogAspect calls run, which unpacks the saved state
 * array and calls the static body with the service, the image and the join point.
 */
package com.draralio.testengine.service;

import com.draralio.sdk.OCRImage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OCRTextPointCommunicationService$AjcClosure1 extends AroundClosure {
    public OCRTextPointCommunicationService$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The indices must match the array built in getOCRTextPoints.
        Object[] closureState = super.state;
        return OCRTextPointCommunicationService.getOCRTextPoints_aroundBody0((OCRTextPointCommunicationService) closureState[0], (OCRImage) closureState[1], (JoinPoint) closureState[2]);
    }
}
