package com.draralio.testengine.smartexecution.trace;

/**
 * The phase a trace entry belongs to, with the key it is reported under.
 */
public enum TracePhase {

    /**
     * Each key is what the reports show; renaming one alters existing metadata strings.
     */
    FIND("find"),
    NOT_FOUND("not-found"),

    ENTER("enter"),
    ENTER_RECOVERY("enter-recovery"),

    CLICK("click"),
    TAP("tap"),
    RECOVERY("recovery"),

    VERIFY("verify"),
    SETTLE("settle");

    private final String key;

    TracePhase(String key) {
        this.key = key;
    }

    public String key() {
        return key;
    }

    @Override
    public String toString() {
        // toString returns the key, so string concatenation shows the key and not the constant
        // name.
        return key;
    }
}
