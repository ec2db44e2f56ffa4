/*
 * Handles an INVALID_STATE failure on an ENTER by running the shared recovery sequence, starting
 * at its clear-and-retype rung. The sequence returns the name of the rung that worked, or null if
 * none did, and that result alone chooses between RECOVERED and FAILED.
 */
package com.draralio.testengine.smartexecution.failure.handler.enter;

import com.draralio.testengine.smartexecution.enter.EnterRecoverySequenceService;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.model.FailureResolution;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The field refused the value.  It is recovered once through the recovery
 * sequence, starting with clearing and typing again.
 */
@Log4j2
@Component
@AllArgsConstructor(onConstructor_ = @Autowired)
public class InvalidFieldStateHandler implements EnterFailureHandler {

  private static final String ID = "invalid-field-state";

  /**
   * Name of the rung the recovery sequence is asked to begin with.
   */
  private static final String CLEAR_AND_RETYPE = "clear-and-retype";

  private final EnterRecoverySequenceService enterRecoverySequenceService;

  @Override
  public String id() {
    return ID;
  }

  @Override
  public boolean handles(SmartExecutionFailureCode code) {
    return code == SmartExecutionFailureCode.INVALID_STATE;
  }

  @Override
  public FailureResolution handle(FailureContext failure, EnterRequest request) {
    // On a repeat within the step, as the cursor reports it, the field is not cleared or retyped
    // again.
    if (!request.cursor().markAttempted(failure.code(), ID)) {
      log.warn("Field {} refused the value again after being cleared", request.record().name());
      return FailureResolution.FAILED;
    }

    String rung = enterRecoverySequenceService.recoverWith(request, failure.code(),
        CLEAR_AND_RETYPE);
    // Null means no rung of the sequence got the value accepted; a non-null name is logged so the
    // log shows which move worked.
    if (rung == null) {
      log.error("Field {} refused the value and nothing could be done about it",
          request.record().name());
      return FailureResolution.FAILED;
    }
    log.info("Field {} accepted the value after {}", request.record().name(), rung);
    // RECOVERED rather than RETRY_ACTION, since the sequence itself performed the entry that the
    // log reports as accepted.
    return FailureResolution.RECOVERED;
  }
}
