package com.draralio.testengine.smartexecution.failure;

import lombok.Getter;

/**
 * A domain failure stamped with its {@link SmartExecutionFailureCode}.
 *
 * <p>A handler matches the code instead of scraping a message. The
 * {@link #getChainLevel() chain level} keeps the frame-chain distinction: a host frame that will
 * not load is not an element that is missing.
 */
@Getter
public class SmartExecutionFailure extends RuntimeException {

    /**
     * Chain level 0 marks an element-level failure; any positive level means a host frame in a
     * chain.
     */
    private static final int ELEMENT_LEVEL = 0;

    /**
     * Marked transient, so these fields are not kept if the exception is serialized.
     */
    private final transient SmartExecutionFailureCode code;
    private final transient int chainLevel;

    public SmartExecutionFailure(SmartExecutionFailureCode code, String detail) {
        // The shorter constructors all default to element level, so a host-level failure must pass
        // its level explicitly.
        this(code, detail, null, ELEMENT_LEVEL);
    }

    public SmartExecutionFailure(SmartExecutionFailureCode code, String detail, Throwable cause) {
        this(code, detail, cause, ELEMENT_LEVEL);
    }

    public SmartExecutionFailure(SmartExecutionFailureCode code, String detail, int chainLevel) {
        this(code, detail, null, chainLevel);
    }

    public SmartExecutionFailure(SmartExecutionFailureCode code, String detail, Throwable cause, int chainLevel) {
        super(detail, cause);
        this.code = code;
        this.chainLevel = chainLevel;
    }
}
