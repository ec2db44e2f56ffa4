/*
 * Holds the outcome of a mobile enter as one immutable value. On success it holds the mechanism
 * that typed the value; on failure it holds a failure code, the mechanism tried, a detail and
 * whether the element has to be found again.
 */
package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;

/**
 * Either the mechanism that typed the value, or the failure that stopped it.
 *
 * <p>A result carries one or the other and never both, and never neither.</p>
 */
public record MobileEnterResult(ActionMechanism mechanism, SmartExecutionFailureCode failureCode,
                                ActionMechanism attemptedWith, String detail, boolean refindRequired) {

    public MobileEnterResult {
        // Comparing the two null tests rejects a result with both set or both unset, so
        // typed(null) and failed(null, ...) both throw here.
        if ((mechanism == null) == (failureCode == null)) {
            throw new IllegalArgumentException(
                    "An enter result carries either a mechanism or a failure code, never both and never neither");
        }
    }

    public static MobileEnterResult typed(ActionMechanism mechanism) {
        return new MobileEnterResult(mechanism, null, null, null, false);
    }

    public static MobileEnterResult failed(SmartExecutionFailureCode code, ActionMechanism attemptedWith,
                                           String detail) {
        return new MobileEnterResult(null, code, attemptedWith, detail, false);
    }

    /**
     * Like failed, except refindRequired is true; typed always passes false, so only a failure can
     * ask for a refind.
     */
    public static MobileEnterResult needsRefind(SmartExecutionFailureCode code, ActionMechanism attemptedWith,
                                                String detail) {
        return new MobileEnterResult(null, code, attemptedWith, detail, true);
    }

    public boolean isTyped() {
        return mechanism != null;
    }
}
