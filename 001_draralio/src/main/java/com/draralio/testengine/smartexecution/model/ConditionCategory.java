package com.draralio.testengine.smartexecution.model;

/**
 * The groups conditions are shown in.
 */
public enum ConditionCategory {
    /**
     * Groups the conditions that apply before the action.
     */
    PRECONDITIONS,
    EXECUTION,
    POSTCONDITIONS,
    EXECUTION_MODEL,
    RRWEB
}
