/*
 * Ends every ambiguous tap delivery in FAILED on its first occurrence, without touching the
 * recovery cursor, the device or the trace.
 */
package com.draralio.testengine.smartexecution.failure.handler.mobiletap;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.failure.handler.mobile.MobileActionFailureHandler;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.MobileActionRequest;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * A timeout does not mean the tap missed, so it is not repeated: repeating it could mean two taps.
 */
@Log4j2
@Service
public class TapDeliveryUnknownHandler implements MobileActionFailureHandler {
  private static final String ID = "tap-delivery-unknown";

  @Override
  public String id() {
    return ID;
  }

  @Override
  public boolean handles(SmartExecutionFailureCode code) {
    return code == SmartExecutionFailureCode.ACTION_DELIVERY_UNKNOWN;
  }

  /**
   * No attempt is marked and no retry is offered, so the result is the same however many times
   * this code is reported; only a log line records which element was affected.
   */
  @Override
  public FailureResolution handle(FailureContext failure, MobileActionRequest request) {
    log.error("The tap on {} timed out; it may have landed, so it will not be repeated",
      request.record().name());
    return FailureResolution.FAILED;
  }
}
