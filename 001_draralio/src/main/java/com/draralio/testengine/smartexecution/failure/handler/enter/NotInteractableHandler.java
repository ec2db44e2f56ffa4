/*
 * Handles NOT_INTERACTABLE and TARGET_OUT_OF_BOUNDS failures on an ENTER by centring the field and
 * then letting the shared recovery sequence enter the value. Centring runs before the sequence, so
 * every rung starts from the repositioned field. The sequence's result, a rung name or null, alone
 * decides between RECOVERED and FAILED.
 */
package com.draralio.testengine.smartexecution.failure.handler.enter;

import com.draralio.testengine.smartexecution.enter.EnterRecoverySequenceService;
import com.draralio.testengine.smartexecution.enter.state.FieldCenteringService;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.model.FailureResolution;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * An unreachable field is centred once, then entered through the shared recovery
 * sequence.
 */
@Log4j2
@Component
@AllArgsConstructor(onConstructor_ = @Autowired)
public class NotInteractableHandler implements EnterFailureHandler {

  private static final String ID = "not-interactable";

  private final EnterRecoverySequenceService enterRecoverySequenceService;
  private final FieldCenteringService fieldCenteringService;

  @Override
  public String id() {
    return ID;
  }

  @Override
  public boolean handles(SmartExecutionFailureCode code) {
    // Both codes get the same centre-then-recover treatment under one handler id.
    return code == SmartExecutionFailureCode.NOT_INTERACTABLE
        || code == SmartExecutionFailureCode.TARGET_OUT_OF_BOUNDS;
  }

  @Override
  public FailureResolution handle(FailureContext failure, EnterRequest request) {
    // The cursor is checked before centring, so a repeat in the same step fails without scrolling
    // the page again.
    if (!request.cursor().markAttempted(failure.code(), ID)) {
      log.warn("Field {} is still unreachable after being centered once", request.record().name());
      return FailureResolution.FAILED;
    }

    // The outcome of centring is not checked; only the recovery sequence's result decides.
    fieldCenteringService.centerAndSettle(request);
    // Called without a starting rung, unlike the recoverWith call in InvalidFieldStateHandler.
    String rung = enterRecoverySequenceService.recover(request, failure.code());
    if (rung == null) {
      log.error("Field {} could not be typed into after centering it", request.record().name());
      return FailureResolution.FAILED;
    }
    return FailureResolution.RECOVERED;
  }
}
