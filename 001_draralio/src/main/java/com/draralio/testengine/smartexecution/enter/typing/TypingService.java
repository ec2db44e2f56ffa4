package com.draralio.testengine.smartexecution.enter.typing;

import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.EnterRequest;

/**
 * One way of typing into a field.
 *
 * <p>Each implementation knows how to use one mechanism and nothing about any
 * other; the ladder decides the order in which they are tried.
 */
public interface TypingService {

    /**
     * Must be unique across implementations; the ladder keys services by this value.
     */
    ActionMechanism mechanism();

    /**
     * Failures are left to propagate so that the ladder can escalate to the next mechanism.
     */
    void type(EnterRequest request);
}
