package com.draralio.testengine.enums;

/**
 * Kinds of analyzer logs, each with the string value used on the wire.
 */
public enum AnalyzerLogKind {
    CONSOLE("console"),
    NETWORK("network");

    /**
     * Kept apart from name() so the enum constant can be renamed without changing the wire string,
     * such as "console".
     */
    private final String wire;

    AnalyzerLogKind(String wire) {
        this.wire = wire;
    }

    public String wire() {
        return wire;
    }
}
