package com.draralio.testengine.smartexecution.model;

/**
 * Whether a condition can be configured or is only shown.
 */
public enum ConditionPresentation {
    /**
     * The user may change the condition.
     */
    CONFIGURABLE,
    READ_ONLY
}
