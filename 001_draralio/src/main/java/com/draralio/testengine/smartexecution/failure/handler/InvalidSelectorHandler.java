/*
 * Fails the step at once for the INVALID_SELECTOR code, logging the observed detail. There is no
 * retry, no wait and no change to the recovery cursor or budget.
 */
package com.draralio.testengine.smartexecution.failure.handler;

import static com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode.INVALID_SELECTOR;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.FailureHandler;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.FailureResolution;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Component;

/**
 * Stops straight away when the locator itself is not usable.
 */
@Log4j2
@Component
public class InvalidSelectorHandler implements FailureHandler {

    private static final String ID = "invalid-selector";

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        return code == INVALID_SELECTOR;
    }

    @Override
    public FailureResolution handle(FailureContext failure, AttemptContext execution) {
        // Nothing is marked on the cursor here, so repeated calls for the same step each return
        // FAILED with no record of an earlier one.
        log.error("Locator cannot be used and will not be retried: {}", failure.observed());
        return FailureResolution.FAILED;
    }
}
