package com.draralio.testengine.smartexecution.failure.handler.mobiletap;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.failure.handler.mobile.MobileActionFailureHandler;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.MobileActionRequest;
import com.draralio.testengine.smartexecution.model.RecoveryCursor;

import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * The element is on screen but does not take a tap where it is, or the point fell outside its
 * bounds. It is scrolled into view, then given time to settle.
 */
@Log4j2
@Service
public class UntappableTargetHandler implements MobileActionFailureHandler {
  private static final String ID = "target-untappable";

  private static final String SCROLL_TO_ELEMENT = "scroll-to-element";
  private static final String AWAIT_STILLNESS = "await-stillness";

  /**
   * Scroll, then settle.
   */
  private static final List<String> RECOVERY_SEQUENCE =
    List.of(SCROLL_TO_ELEMENT, AWAIT_STILLNESS);

  @Override
  public String id() {
    return ID;
  }

  /**
   * {@code TARGET_OUT_OF_BOUNDS} is handled the same way.
   */
  @Override
  public boolean handles(SmartExecutionFailureCode code) {
    return code == SmartExecutionFailureCode.NOT_INTERACTABLE
      || code == SmartExecutionFailureCode.TARGET_OUT_OF_BOUNDS;
  }

  @Override
  public FailureResolution handle(FailureContext failure, MobileActionRequest request) {
    RecoveryCursor cursor = request.cursor();
    SmartExecutionFailureCode code = failure.code();

    // The first rung not yet tried that reports a change is the answer.
    String rung = cursor.nextFor(code, RECOVERY_SEQUENCE);
    while (rung != null) {
      cursor.markAttempted(code, rung);
      if (moved(rung, request)) {
        log.info("{} changed where {} is; tapping it again", rung, request.record().name());
        return FailureResolution.RETRY_ACTION;
      }
      rung = cursor.nextFor(code, RECOVERY_SEQUENCE);
    }

    log.error("Element {} would not accept a tap from anywhere it could be put",
      request.record().name());
    return FailureResolution.FAILED;
  }

  private boolean moved(String rung, MobileActionRequest request) {
    return switch (rung) {
      case SCROLL_TO_ELEMENT -> scrollToElement(request);
      case AWAIT_STILLNESS -> awaitStillness(request);
      // An unknown rung counts as no change, so the loop moves on to the next rung.
      default -> false;
    };
  }

  private boolean scrollToElement(MobileActionRequest request) {
    MobileDeviceOps ops = request.ops();
    return ops.scrollToVisible(request.element(), "down");
  }

  /**
   * Waits one poll interval and notes whether the screen changed meanwhile.
   */
  private boolean awaitStillness(MobileActionRequest request) {
    MobileDeviceOps ops = request.ops();

    // The source hashes are only compared for the log line; a changed hash and an unchanged one
    // both return true.
    int before = ops.sourceHash();
    if (!pause(request)) {
      return false;
    }
    int after = ops.sourceHash();

    /*
     * Returned whichever way: a target still in motion is not a failure, it is what the tap runs
     * against next.
     */
    boolean stillMoving = before != after;
    log.debug("Screen {} while waiting for {} to settle",
      stillMoving ? "changed" : "held still", request.record().name());
    // Any completed wait counts as a change, so once AWAIT_STILLNESS is reached the tap is
    // retried. Only an interrupted wait gives false.
    return true;
  }

  private boolean pause(MobileActionRequest request) {
    try {
      Thread.sleep(SmartExecutionConstants.MOBILE_QUIET_POLL_INTERVAL.toMillis());
      StepBudget budget = request.budget();
      budget.charge(SmartExecutionConstants.MOBILE_QUIET_POLL_INTERVAL);
      return true;
    } catch (InterruptedException stopping) {
      // Restoring the interrupt flag keeps the interrupt visible to the caller. The false that
      // follows makes the loop try the next rung, or fail once the rungs run out.
      Thread.currentThread().interrupt();
      return false;
    }
  }
}
