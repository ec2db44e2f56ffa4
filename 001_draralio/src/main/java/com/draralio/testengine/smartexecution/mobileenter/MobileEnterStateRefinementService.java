package com.draralio.testengine.smartexecution.mobileenter;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * Refines failure codes for a mobile {@code enter}.
 *
 * <p>A typing command that times out may already have delivered part of the text, so whether the
 * device received any of it is unknown. Any {@code ACTION_TIMEOUT} on enter therefore maps to
 * {@code ACTION_DELIVERY_UNKNOWN}; every other code is returned unchanged.
 */
@Log4j2
@Service
public class MobileEnterStateRefinementService {
  /**
   * Only ACTION_TIMEOUT is rewritten; a null code is not equal to it and comes back as null, like
   * any other code.
   */
  public SmartExecutionFailureCode refine(SmartExecutionFailureCode code) {
    if (code != SmartExecutionFailureCode.ACTION_TIMEOUT) {
      return code;
    }
    log.warn("The typing command timed out; whether the device delivered any of it is unknown");
    // Partial text may already be on the device, so callers must not treat this outcome as a clean
    // miss.
    return SmartExecutionFailureCode.ACTION_DELIVERY_UNKNOWN;
  }
}
