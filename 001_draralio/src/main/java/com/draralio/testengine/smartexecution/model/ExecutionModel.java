package com.draralio.testengine.smartexecution.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Which mechanisms an execution may use, and whether JavaScript is among them.
 */
@Getter
@AllArgsConstructor
public enum ExecutionModel {
    /**
     * JavaScript is permitted in AUTO and JS_FIRST; only NATIVE_ONLY forbids it.
     */
    AUTO("Auto", true),
    NATIVE_ONLY("Native only", false),
    JS_FIRST("JS first", true);

    private final String displayName;
    private final boolean javascriptPermitted;
}
