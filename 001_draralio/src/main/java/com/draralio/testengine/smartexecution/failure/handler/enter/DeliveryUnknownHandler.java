/*
 * Recovers an ENTER whose command went out over a connection that failed, so nobody knows whether
 * the value reached the field. It reads the field back, compares it with the requested data and
 * lets that comparison choose the outcome. A full match recovers. An empty field is cleared and
 * the command is retried. Anything else fails the step. Its id is the last one in the recovery
 * order that EnterFailureHandlers sorts by.
 */
package com.draralio.testengine.smartexecution.failure.handler.enter;

import com.draralio.testengine.smartexecution.enter.state.FieldClearingService;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.ReadBackResult;
import com.draralio.testengine.smartexecution.verify.FieldValueComparator;
import com.draralio.testengine.smartexecution.verify.FieldValueReadBackService;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The command was sent; the result is not known.  Decided entirely by reading the
 * field back.
 */
@Log4j2
@Component
@AllArgsConstructor(onConstructor_ = @Autowired)
public class DeliveryUnknownHandler implements EnterFailureHandler {

  private static final String ID = "delivery-unknown";

  /**
   * Trace attribute set to true when the value is found after a transport failure, so the trace
   * shows the success came from a read-back rather than a confirmed command.
   */
  private static final String DELIVERY_UNCERTAIN = "delivery_uncertain";

  private final FieldValueReadBackService fieldValueReadBackService;
  private final FieldValueComparator fieldValueComparator;
  private final FieldClearingService fieldClearingService;

  @Override
  public String id() {
    return ID;
  }

  @Override
  public boolean handles(SmartExecutionFailureCode code) {
    return code == SmartExecutionFailureCode.ACTION_DELIVERY_UNKNOWN;
  }

  @Override
  public FailureResolution handle(FailureContext failure, EnterRequest request) {
    // A false return from the cursor is treated as a repeat of this failure within the step, and
    // the step fails without reading the field again.
    if (!request.cursor().markAttempted(failure.code(), ID)) {
      log.error("The connection failed twice in the same step");
      return FailureResolution.FAILED;
    }

    ReadBackResult observed = probe(request);
    // Null means the read-back itself threw; with the field's content unknown, neither recovery
    // nor a retry is attempted.
    if (observed == null) {
      return FailureResolution.FAILED;
    }
    return decide(observed, request);
  }

  /**
   * Reads the field back; null when the read itself fails, in which case nothing
   * is retried.
   */
  private ReadBackResult probe(EnterRequest request) {
    // Any RuntimeException from either the read or the comparison is caught here, so a connection
    // that is still broken ends in FAILED instead of propagating out of the handler.
    try {
      return fieldValueComparator.compare(request.data(), fieldValueReadBackService.read(request));
    } catch (RuntimeException unreachable) {
      log.error("Could not read the field after a transport error, so nothing may be retried",
          unreachable);
      return null;
    }
  }

  private FailureResolution decide(ReadBackResult observed, EnterRequest request) {
    if (observed.passed()) {
      log.info("The connection failed but the value arrived: {}", observed.describe());
      request.trace().attribute(DELIVERY_UNCERTAIN, true);
      return FailureResolution.RECOVERED;
    }
    // Unlike ActionTimeoutHandler, which retries an empty field as it is, this path clears the
    // field before asking for RETRY_ACTION.
    if (observed.observedLength() == 0) {
      log.info("The connection failed and nothing arrived; clearing and typing again");
      fieldClearingService.clear(request);
      return FailureResolution.RETRY_ACTION;
    }
    // Reached only when the field is non-empty and does not match, for example when part of the
    // value is present; the step fails rather than typing over a half-filled field.
    log.error("The connection failed mid-command and the field holds part of the value: {}",
        observed.describe());
    return FailureResolution.FAILED;
  }
}
