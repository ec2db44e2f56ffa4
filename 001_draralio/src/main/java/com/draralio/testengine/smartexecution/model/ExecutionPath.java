package com.draralio.testengine.smartexecution.model;

/**
 * The two execution paths.
 */
public enum ExecutionPath {

    SMART("smart"),

    CLASSIC("classic");

    private final String label;

    /**
     * The label is fixed for each constant and is lower case.
     */
    ExecutionPath(final String label) {
        this.label = label;
    }

    /**
     * Lower-case label of the path.
     */
    public String label() {
        return label;
    }
}
