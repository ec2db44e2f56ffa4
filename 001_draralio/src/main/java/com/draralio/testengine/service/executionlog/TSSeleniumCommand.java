/*
 * Pairs a Selenium session id with a command name and parameters held in a CommandPayload, and
 * renders them as log text. The first two constructors build the payload and delegate to the
 * third, which stores both fields.
 */
package com.draralio.testengine.service.executionlog;

import com.draralio.testengine.utilities.StringUtils;

import java.util.Map;

import lombok.Getter;

import org.openqa.selenium.remote.Command;
import org.openqa.selenium.remote.CommandPayload;
import org.openqa.selenium.remote.SessionId;

public class TSSeleniumCommand {

    @Getter
    private final SessionId sessionId;
    private final CommandPayload payload;

    public TSSeleniumCommand(Command command) {
        this(command.getSessionId(), new CommandPayload(command.getName(), command.getParameters()));
    }

    public TSSeleniumCommand(SessionId sessionId, String name, Map<String, ?> parameters) {
        this(sessionId, new CommandPayload(name, parameters));
    }

    public TSSeleniumCommand(SessionId sessionId, CommandPayload payload) {
        this.sessionId = sessionId;
        this.payload = payload;
    }

    public String getName() {
        return payload.getName();
    }

    public Map<String, ?> getParameters() {
        return payload.getParameters();
    }

    @Override
    public String toString() {
        // With session "abc" and command "get" the output is "[abc, get <params>]"; when the
        // session text is "NA", the session is dropped, giving "[get <params>]", with the
        // parameters rendered by StringUtils.toString.
        if ("NA".equals(sessionId.toString())) {
            return "[" + getName() + " " + StringUtils.toString(getParameters()) + "]";
        }
        return "[" + sessionId + ", " + getName() + " " + StringUtils.toString(getParameters()) + "]";
    }
}
