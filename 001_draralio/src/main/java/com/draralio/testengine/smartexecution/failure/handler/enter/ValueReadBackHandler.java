/*
 * Claims the three read-back failure codes and passes each, with the request, to
 * EnterRecoverySequenceService.recover. A returned rung name is logged with the failure code and
 * reported as RECOVERED; a null is reported as FAILED.
 */
package com.draralio.testengine.smartexecution.failure.handler.enter;

import com.draralio.testengine.smartexecution.enter.EnterRecoverySequenceService;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.model.FailureResolution;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Recovers from an entered value that reads back empty, different or truncated.
 *
 * The handler hands off to the recovery sequence wholesale; the field is read
 * again after a recovery has been applied.
 */
@Log4j2
@Component
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class ValueReadBackHandler implements EnterFailureHandler {

    private static final String ID = "value-read-back";

    private final EnterRecoverySequenceService enterRecoverySequenceService;

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        // Empty, mismatched and truncated values share one path. The failure code is passed on to
        // recover, so any difference in how they are treated lies there.
        return code == SmartExecutionFailureCode.VALUE_EMPTY
                || code == SmartExecutionFailureCode.VALUE_MISMATCH
                || code == SmartExecutionFailureCode.VALUE_TRUNCATED;
    }

    @Override
    public FailureResolution handle(FailureContext failure, EnterRequest request) {
        // This handler records nothing on the cursor itself, so how many times it can report
        // RECOVERED for a step depends only on when recover starts returning null.
        String rung = enterRecoverySequenceService.recover(request, failure.code());
        if (rung == null) {
            log.error("Field {} still does not hold the value and every recovery has been tried",
                    request.record().name());
            return FailureResolution.FAILED;
        }
        log.info("Applied {} after {}; the field will be read again", rung, failure.code());
        return FailureResolution.RECOVERED;
    }
}
