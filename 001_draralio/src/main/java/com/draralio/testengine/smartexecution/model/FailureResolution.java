package com.draralio.testengine.smartexecution.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The outcome of handling a failure. Every value is either terminal or re-entry or neither, never
 * both; only RECOVERED is neither.
 */
@Getter
@AllArgsConstructor
public enum FailureResolution {
    RECOVERED(false, false),
    RETRY_ACTION(false, true),
    RETRY_STEP(false, true),
    FAILED(true, false),
    ABORTED(true, false);

    private final boolean terminal;
    /**
     * RETRY_ACTION / RETRY_STEP re-enter or re-run something; everything else settles.
     */
    private final boolean reEntry;
}
