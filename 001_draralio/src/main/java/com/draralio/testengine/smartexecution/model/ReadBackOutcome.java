package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * What comparing the field's value against what was meant came to.
 *
 * <p>Three of these pass, and only one of those is exact; each failing outcome carries the failure
 * code it reports.</p>
 */
@Getter
@AllArgsConstructor
public enum ReadBackOutcome {
    EXACT(true, null),
    NORMALIZED(true, null),
    TRUNCATED_TO_LIMIT(true, null),
    /**
     * A truncated value fails, while one truncated to the limit passes.
     */
    TRUNCATED(false, SmartExecutionFailureCode.VALUE_TRUNCATED),
    EMPTY(false, SmartExecutionFailureCode.VALUE_EMPTY),
    MISMATCH(false, SmartExecutionFailureCode.VALUE_MISMATCH),
    /**
     * Residue reports the same code as a mismatch, so only the outcome itself tells them apart.
     */
    RESIDUE(false, SmartExecutionFailureCode.VALUE_MISMATCH);

    private final boolean passing;
    private final SmartExecutionFailureCode failureCode;

    /** Whether the comparison passed without coming out exact. */
    public boolean passedWithReservation() {
        return passing && this != EXACT;
    }
}
