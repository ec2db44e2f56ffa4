package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;

/** Whether a step succeeded, or the failure code it failed with. */
public record StepOutcome(
        boolean succeeded,
        SmartExecutionFailureCode failureCode,

        /** The host chain level a failure refers to; zero when none is given. */
        int chainLevel,

        String detail
) {
    public StepOutcome {
        // A success must have no failure code, and a failure must carry one.
        if (succeeded == (failureCode != null)) {
            throw new IllegalArgumentException(
                    "A step outcome either succeeded or carries a failure code, never both and never neither");
        }
    }

    public static StepOutcome success() {
        return new StepOutcome(true, null, 0, null);
    }

    public static StepOutcome failed(SmartExecutionFailureCode failureCode, String detail) {
        // A chain level of zero means the failure refers to no host level.
        return failed(failureCode, 0, detail);
    }

    /**
     * The chain level is not checked, so any int is accepted here.
     */
    public static StepOutcome failed(SmartExecutionFailureCode failureCode, int chainLevel, String detail) {
        return new StepOutcome(false, failureCode, chainLevel, detail);
    }
}
