/*
 * Claims only FIELD_READONLY and answers it with FAILED after logging the field's name. It touches
 * neither the field nor the request's cursor, budget or trace, so no recovery is tried for this
 * code.
 */
package com.draralio.testengine.smartexecution.failure.handler.enter;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.model.FailureResolution;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Component;

/**
 * Fails an Enter step on a field the application left read-only, without forcing the value in.
 */
@Log4j2
@Component
public class ReadOnlyFieldHandler implements EnterFailureHandler {

    private static final String ID = "field-readonly";

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        return code == SmartExecutionFailureCode.FIELD_READONLY;
    }

    @Override
    public FailureResolution handle(FailureContext failure, EnterRequest request) {
        // No attempt is recorded, so every call for the same step fails the same way.
        log.error("Field {} is readonly; the value will not be forced into it", request.record().name());
        return FailureResolution.FAILED;
    }
}
