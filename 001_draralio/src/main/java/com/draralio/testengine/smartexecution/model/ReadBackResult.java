package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;

/**
 * What comparing the field's value against what was meant came to, with the intended and the
 * observed length.
 */
public record ReadBackResult(ReadBackOutcome outcome, int intendedLength, int observedLength) {

    public ReadBackResult {
        if (outcome == null) {
            throw new IllegalArgumentException("A read-back result needs an outcome");
        }
    }

    public boolean passed() {
        return outcome.isPassing();
    }

    public SmartExecutionFailureCode failureCode() {
        return outcome.getFailureCode();
    }

    public boolean passedWithReservation() {
        return outcome.passedWithReservation();
    }

    /** How many characters of the value did not arrive. */
    public int charactersLost() {
        // Clamped at zero, so a field holding more than was meant reports no loss; meant 5 and
        // found 3 gives 2.
        return Math.max(0, intendedLength - observedLength);
    }

    /** The comparison in readable form. Only lengths are part of it, never the value itself. */
    public String describe() {
        // The enum name is printed here, not the failure code.
        return outcome + ", meant " + intendedLength + " characters and found " + observedLength;
    }
}
