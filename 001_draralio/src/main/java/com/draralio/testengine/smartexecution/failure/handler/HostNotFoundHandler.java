/*
 * Gives HOST_NOT_FOUND one retry of the whole step per recovery cursor and fails the step the next
 * time the code arrives, logging what was observed. No budget is charged and no wait happens
 * between the failure and the retry.
 */
package com.draralio.testengine.smartexecution.failure.handler;

import static com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode.HOST_NOT_FOUND;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.FailureHandler;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.FailureResolution;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Component;

/**
 * Walks the host chain again after a host could not be found.
 */
@Log4j2
@Component
public class HostNotFoundHandler implements FailureHandler {

    private static final String ID = "host-not-found";

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        return code == HOST_NOT_FOUND;
    }

    @Override
    public FailureResolution handle(FailureContext failure, AttemptContext execution) {
        // Keyed under ID. A false result means this recovery has already been used on the cursor,
        // so the step fails instead of walking the chain a third time.
        if (!execution.cursor().markAttempted(failure.code(), ID)) {
            log.error("The host chain could not be reached on a second walk either: {}", failure.observed());
            return FailureResolution.FAILED;
        }
        log.info("A host could not be reached; walking the chain again from the top document");
        return FailureResolution.RETRY_STEP;
    }
}
