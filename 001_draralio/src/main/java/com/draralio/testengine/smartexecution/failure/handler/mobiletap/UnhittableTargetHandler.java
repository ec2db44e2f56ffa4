/*
 * Handles a not-hittable target by scrolling it down into view, checking whether it has settled
 * and then retrying the tap, once per recovery cursor and failure code. The cursor mark comes
 * first, so a second report of the same code fails at once. Neither the scroll result nor the
 * settle check changes the outcome; both only produce log lines, and the settle check also
 * receives the request's trace.
 */
package com.draralio.testengine.smartexecution.failure.handler.mobiletap;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.failure.handler.mobile.MobileActionFailureHandler;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.MobileActionRequest;
import com.draralio.testengine.smartexecution.model.RecoveryCursor;
import com.draralio.testengine.smartexecution.settle.ElementStabilityService;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The element was found but cannot be hit where it is; it is scrolled into view once and given a
 * chance to settle before the tap is repeated.
 */
@Log4j2
@Component
@AllArgsConstructor(onConstructor = @__(@Autowired))
public class UnhittableTargetHandler implements MobileActionFailureHandler {
  private static final String ID = "target-unhittable";

  private static final String SCROLL_AND_SETTLE = "scroll-to-element";
  private static final String DOWN = "down";

  private final ElementStabilityService elementStabilityService;

  @Override
  public String id() {
    return ID;
  }

  @Override
  public boolean handles(SmartExecutionFailureCode code) {
    return code == SmartExecutionFailureCode.NOT_HITTABLE;
  }

  @Override
  public FailureResolution handle(FailureContext failure, MobileActionRequest request) {
    RecoveryCursor cursor = request.cursor();
    // The mark is made before any device call, so the attempt is already recorded even if the
    // scroll or the settle check does not complete.
    if (!cursor.markAttempted(failure.code(), SCROLL_AND_SETTLE)) {
      log.error("{} is still unreachable after being scrolled into view once", request.record().name());
      return FailureResolution.FAILED;
    }

    MobileDeviceOps ops = request.ops();
    // The direction is always down; a false result is only logged, and the handler carries on.
    boolean moved = ops.scrollToVisible(request.element(), DOWN);
    if (!moved) {
      log.info("{} could not be scrolled any further into view", request.record().name());
    }

    /*
     * Being on the screen does not mean having stopped moving; the tap is repeated either way.
     */
    boolean settled = elementStabilityService.hadSettled(request.element(), request.trace());
    if (!settled) {
      log.info("{} was still moving; tapping anyway", request.record().name());
    }

    // This is reached whether or not the element moved or settled, so the repeated tap may still
    // meet a moving element.
    return FailureResolution.RETRY_ACTION;
  }
}
