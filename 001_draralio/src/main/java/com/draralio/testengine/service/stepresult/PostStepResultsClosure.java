/*
 * Runs the step-result upload check as the body of an AspectJ around advice. The closure's state
 * array carries the force flag, the last-upload flag and the join point into
 * StepResultUpdateService.postStepResultsBody.
 */
package com.draralio.testengine.service.stepresult;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PostStepResultsClosure extends AroundClosure {

    public PostStepResultsClosure(Object[] args) {

        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;

        // Slots 0 and 1 hold boxed booleans, which Conversions unboxes; slot 2 holds the join
        // point.
        boolean force = Conversions.booleanValue(state[0]);
        boolean isLastUploadForTestCase = Conversions.booleanValue(state[1]);

        StepResultUpdateService.postStepResultsBody(force, isLastUploadForTestCase, (JoinPoint)state[2]);
        return null;
    }
}
