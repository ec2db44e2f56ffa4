/*
 * An IOException whose message is always the fixed text "Agent is Deleted".
 */
package com.draralio.testengine.exceptions;

import java.io.IOException;

public class AgentDeletedException extends IOException {

    public AgentDeletedException(Integer statusCode) {
        super("Agent is Deleted");
    }
}
