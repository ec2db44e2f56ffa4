package com.draralio.testengine.smartexecution.mobile;

/**
 * Whether the automation server answered promptly, late, or not at all.
 */
public enum ServerHealth {

    /** It answered within the probe budget. */
    ALIVE,

    /** It answered, but more slowly than the probe budget allows. */
    BUSY,

    /** It did not answer at all. */
    DEAD;

    /**
     * Only BUSY is worth waiting for, because a dead server will not recover and a live one needs
     * no wait.
     */
    public boolean worthWaitingFor() {
        return this == BUSY;
    }
}
