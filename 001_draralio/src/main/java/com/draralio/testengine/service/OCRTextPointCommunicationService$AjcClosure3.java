/*
 * Around closure for getImageCoordinates: run unpacks the saved state array and calls the static
 * body with the service, the six call arguments and the join point.
 */
package com.draralio.testengine.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OCRTextPointCommunicationService$AjcClosure3 extends AroundClosure {
    public OCRTextPointCommunicationService$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = super.state;
        // The casts follow the eight-slot order of the state array built in getImageCoordinates; a
        // mismatch fails with ClassCastException.
        return OCRTextPointCommunicationService.getImageCoordinates_aroundBody2((OCRTextPointCommunicationService) closureState[0], (String) closureState[1], (Long) closureState[2], (String) closureState[3], (Float) closureState[4], (Integer) closureState[5], (Integer) closureState[6], (JoinPoint) closureState[7]);
    }
}
