package com.draralio.testengine.session;

/** Thrown when a session action fails. */
public class SessionActionException extends Exception {
    /**
     * Checked exception, so callers must catch it or declare it.
     */
    public SessionActionException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause for stack traces.
     */
    public SessionActionException(String message, Throwable cause) {
        super(message, cause);
    }
}
