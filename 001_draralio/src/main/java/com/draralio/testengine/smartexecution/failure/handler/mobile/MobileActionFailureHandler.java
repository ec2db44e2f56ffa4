package com.draralio.testengine.smartexecution.failure.handler.mobile;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.MobileActionRequest;

/**
 * A recovery for one mobile failure mode.
 */
public interface MobileActionFailureHandler {

    /** How this handler records its moves on the recovery cursor. */
    String id();

    /** Whether this handler knows how to deal with the given failure. */
    boolean handles(SmartExecutionFailureCode code);

    /** Apply one recovery and report what came of it. */
    FailureResolution handle(FailureContext failure, MobileActionRequest request);
}
