package com.draralio.testengine.smartexecution.failure.handler.click;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.ClickRequest;
import com.draralio.testengine.smartexecution.model.FailureResolution;

/**
 * Recovers one failure raised during a <b>click</b> attempt. A recovery
 * performs an action and then either asks for the click to be tried again or
 * reports the failure as final.
 */
public interface ClickFailureHandler {

    String id();

    /**
     * Only failures for which this returns true should be passed to handle; each handler here
     * answers exactly one code.
     */
    boolean handles(SmartExecutionFailureCode code);

    /**
     * Returns RETRY_ACTION when the click should be tried again, FAILED when the failure stands.
     */
    FailureResolution handle(FailureContext failure, ClickRequest request);
}
