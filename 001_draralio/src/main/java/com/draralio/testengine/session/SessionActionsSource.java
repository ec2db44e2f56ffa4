package com.draralio.testengine.session;

/**
 * Supplies the command and recording components for a session.
 */
public interface SessionActionsSource {
    /**
     * Executes actions for the session.
     */
    SessionCommand command();

    /**
     * Posts a captured event for each executed action.
     */
    RecordingService recorder();
}
