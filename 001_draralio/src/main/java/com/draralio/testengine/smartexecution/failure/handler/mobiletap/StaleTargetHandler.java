/*
 * Answers a re-render churn failure by retrying the whole step once per recovery cursor and
 * failure code, and failing on any repeat. It keeps no state of its own; the cursor's attempt mark
 * under the refind key is what limits it to one retry.
 */
package com.draralio.testengine.smartexecution.failure.handler.mobiletap;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.failure.handler.mobile.MobileActionFailureHandler;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.MobileActionRequest;
import com.draralio.testengine.smartexecution.model.RecoveryCursor;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * The element's reference went stale after the screen re-rendered; the element is found again once.
 */
@Log4j2
@Service
@RequiredArgsConstructor
public class StaleTargetHandler implements MobileActionFailureHandler {
  private static final String ID = "target-stale";

  private static final String REFIND = "refind";

  @Override
  public String id() {
    return ID;
  }

  @Override
  public boolean handles(SmartExecutionFailureCode code) {
    return code == SmartExecutionFailureCode.RERENDER_CHURN;
  }

  @Override
  public FailureResolution handle(FailureContext failure, MobileActionRequest request) {
    RecoveryCursor cursor = request.cursor();
    // False means the refind was already marked for this code, so the element went stale again
    // after a fresh lookup.
    if (!cursor.markAttempted(failure.code(), REFIND)) {
      log.error("Element {} went stale again after being found afresh; the screen will not hold still",
        request.record().name());
      // Returning FAILED here ends recovery instead of looping on a screen that keeps
      // re-rendering.
      return FailureResolution.FAILED;
    }

    log.info("Element {} is no longer on the screen it was found on; finding it again",
      request.record().name());
    // Retrying the step finds the element afresh.
    return FailureResolution.RETRY_STEP;
  }
}
