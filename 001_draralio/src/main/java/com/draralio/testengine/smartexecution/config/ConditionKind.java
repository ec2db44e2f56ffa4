package com.draralio.testengine.smartexecution.config;

/**
 * How a declared condition takes part in a smart action's run.
 */
public enum ConditionKind {

    /** Turns something on or off. Carries no figure. */
    FLAG,

    /** A figure counting attempts. */
    COUNT,

    /** A figure measured in seconds. */
    SECONDS;
}
