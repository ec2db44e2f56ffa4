/*
 * Returns ABORTED for every SESSION_DEAD failure, without consulting the recovery cursor, the
 * budget or the driver; the log line says the whole run is abandoned rather than the step.
 */
package com.draralio.testengine.smartexecution.failure.handler;

import static com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode.SESSION_DEAD;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.FailureHandler;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.FailureResolution;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Component;

/**
 * Abandons the run when the browser session is gone.
 */
@Log4j2
@Component
public class SessionDeadHandler implements FailureHandler {

    private static final String ID = "session-dead";

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        return code == SESSION_DEAD;
    }

    @Override
    public FailureResolution handle(FailureContext failure, AttemptContext execution) {
        log.error("The browser session is gone; abandoning the run rather than the step alone");
        // ABORTED rather than FAILED, the same result CdpSyncHandler gives when the session stops
        // answering; the handlers here use FAILED for a step that cannot recover.
        return FailureResolution.ABORTED;
    }
}
