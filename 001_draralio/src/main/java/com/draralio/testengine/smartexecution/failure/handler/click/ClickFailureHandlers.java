/*
 * Collects every ClickFailureHandler bean that Spring injects into the constructor and returns
 * that same list from forClick.
 */
package com.draralio.testengine.smartexecution.failure.handler.click;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The handlers that can answer a click failure.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class ClickFailureHandlers {

    /**
     * forClick applies no handles() check, so choosing a handler is left to the caller.
     */
    private final List<ClickFailureHandler> availableHandlers;

    public List<ClickFailureHandler> forClick() {
        return availableHandlers;
    }
}
