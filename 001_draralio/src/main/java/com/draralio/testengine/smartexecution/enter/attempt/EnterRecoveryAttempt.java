package com.draralio.testengine.smartexecution.enter.attempt;

import com.draralio.testengine.smartexecution.model.EnterRequest;

/**
 * One strategy for getting the value into a field.
 *
 * <p>An attempt does not report success or failure; it either returns or throws.</p>
 */
public interface EnterRecoveryAttempt {

    String id();

    /**
     * Whether this attempt is worth running for the given request.
     */
    boolean appliesTo(EnterRequest request);

    /**
     * Returning means the attempt went through; any failure is signalled by throwing.
     */
    void attempt(EnterRequest request);
}
