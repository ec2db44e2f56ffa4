package com.draralio.testengine.smartexecution.failure;

import com.draralio.testengine.smartexecution.model.ElementRecord;

import java.util.List;
import java.util.Map;

/**
 * Everything a {@link FailureHandler} needs to decide how to respond to one failed execution
 * episode — the code first, the rest as evidence. {@code chainLevel} is 0 for an element-level
 * episode and deeper for the host of an iframe chain, so "the frame did not load" is never
 * confused with "the element was not found".
 */
public record FailureContext(SmartExecutionFailureCode code,
                             Throwable cause,
                             ElementRecord element,
                             String elementDescription,
                             String actionLabel,
                             int chainLevel,
                             String observed,
                             List<String> attemptsTried,
                             Map<SmartExecutionFailureCode, String> messageOverrides) {

    /**
     * A null code is rejected up front because handler selection, message rendering and the
     * override lookup all key on it.
     */
    public FailureContext {
        if (code == null) {
            throw new IllegalArgumentException("Failure code is required");
        }
        // Both collections are copied into unmodifiable form and null becomes empty, so callers
        // can pass null and later changes to their lists never leak into this record.
        attemptsTried = attemptsTried == null ? List.of() : List.copyOf(attemptsTried);
        messageOverrides = messageOverrides == null ? Map.of() : Map.copyOf(messageOverrides);
    }

    /**
     * Builds a bare element-level context with no cause, evidence or overrides.
     */
    public static FailureContext of(SmartExecutionFailureCode code, String actionLabel,
                                     String elementDescription) {
        return new FailureContext(code, null, null, elementDescription, actionLabel,
                0, null, List.of(), Map.of());
    }

    /**
     * Returns a copy that differs only in the code, for example when a handler re-labels a
     * failure.
     */
    public FailureContext withCode(SmartExecutionFailureCode replacement) {
        return new FailureContext(replacement, cause, element, elementDescription, actionLabel,
                chainLevel, observed, attemptsTried, messageOverrides);
    }

    public boolean isHostLevel() {
        return chainLevel > 0;
    }

    /**
     * Null when no override exists for the current code.
     */
    public String overriddenCause() {
        return messageOverrides.get(code);
    }
}
