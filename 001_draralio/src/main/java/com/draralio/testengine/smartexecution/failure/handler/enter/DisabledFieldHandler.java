/*
 * Handles an ELEMENT_DISABLED failure on an ENTER by polling for the field to become enabled and,
 * if it does, asking the caller to send the command again. The per-step cursor turns a repeat of
 * this failure in the same step into an immediate failure.
 */
package com.draralio.testengine.smartexecution.failure.handler.enter;

import com.draralio.testengine.smartexecution.enter.state.EnabledPollingService;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.model.FailureResolution;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * A disabled field is waited for once and the command sent again; if it is
 * disabled again in the same step, the step fails.
 */
@Log4j2
@Component
@AllArgsConstructor(onConstructor_ = @Autowired)
public class DisabledFieldHandler implements EnterFailureHandler {

  private static final String ID = "field-disabled";

  private final EnabledPollingService enabledPollingService;

  @Override
  public String id() {
    return ID;
  }

  @Override
  public boolean handles(SmartExecutionFailureCode code) {
    return code == SmartExecutionFailureCode.ELEMENT_DISABLED;
  }

  @Override
  public FailureResolution handle(FailureContext failure, EnterRequest request) {
    // On a repeat within the step, as the cursor reports it, the field is not polled a second
    // time.
    if (!request.cursor().markAttempted(failure.code(), ID)) {
      log.warn("Field {} is disabled again after having been waited for once",
          request.record().name());
      return FailureResolution.FAILED;
    }

    // RETRY_ACTION hands the typing back to the caller; this handler only waits and never types
    // itself.
    if (enabledPollingService.becomesEnabled(request)) {
      return FailureResolution.RETRY_ACTION;
    }
    log.error("Field {} stayed disabled and will not be typed into", request.record().name());
    return FailureResolution.FAILED;
  }
}
