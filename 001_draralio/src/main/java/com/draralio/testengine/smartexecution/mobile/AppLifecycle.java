/*
 * Coarse lifecycle states of the app under test, of which only FOREGROUND accepts input.
 */
package com.draralio.testengine.smartexecution.mobile;

public enum AppLifecycle {

    FOREGROUND,
    BACKGROUND,
    NOT_RUNNING,
    NOT_INSTALLED,
    UNKNOWN;

    public boolean canReceiveInput() {
        return this == FOREGROUND;
    }

    /** Only a backgrounded application counts as recoverable. */
    public boolean isRecoverable() {
        return this == BACKGROUND;
    }

}
