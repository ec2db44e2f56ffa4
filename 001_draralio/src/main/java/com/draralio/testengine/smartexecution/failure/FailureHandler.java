package com.draralio.testengine.smartexecution.failure;

import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.FailureResolution;

/**
 * One place that turns a named failure code into a recovery decision.
 *
 * <p>Failures without a handler are not swallowed: they stand as the final failure and the report
 * carries the code.
 */
public interface FailureHandler {

    /**
     * Identifies the handler in logs and in the recovery trace entry written when it throws.
     */
    String id();

    /**
     * Must decide on the code alone; the service picks the first handler whose answer is true.
     */
    boolean handles(SmartExecutionFailureCode code);

    /**
     * Returning null is treated as a failed resolution by the service.
     */
    FailureResolution handle(FailureContext failure, AttemptContext execution);
}
