package com.draralio.testengine.smartexecution.failure.handler.enter;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.enter.EnterRecoverySequenceService;
import com.draralio.testengine.smartexecution.enter.state.FieldCenteringService;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.RecoveryCursor;
import com.draralio.testengine.smartexecution.settle.ElementStabilityService;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import java.time.Duration;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Keys;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.interactions.Actions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Something is over the field.
 *
 * <p>Each move tries to get the page out of the way rather than the command
 * around it: dismiss a configured overlay, send Escape, centre the field, wait for
 * it to stop moving, wait for anything reporting itself busy.  A move that did
 * something is followed by typing through the shared recovery sequence; the last
 * move goes straight to typing.  Moves stop when the step's budget runs out.
 */
@Log4j2
@Component
@AllArgsConstructor(onConstructor_ = @Autowired)
public class ObscuredFieldHandler implements EnterFailureHandler {

  private static final String ID = "field-obscured";

  private static final String DISMISS_OVERLAY = "dismiss-overlay";
  private static final String ESCAPE_KEY = "escape-key";

  private static final String CENTRE_IN_VIEW = "center-in-view";
  private static final String AWAIT_STABILITY = "await-stability";
  private static final String AWAIT_BUSY_CLEAR = "await-busy-clear";
  private static final String SCRIPT_ASSIGNMENT = "script-assignment";

  /**
   * Tried in this order; the cursor remembers which moves were used, so a later obscured failure
   * in the same step resumes after them.
   */
  private static final List<String> RECOVERY_SEQUENCE = List.of(DISMISS_OVERLAY,
      ESCAPE_KEY, CENTRE_IN_VIEW, AWAIT_STABILITY, AWAIT_BUSY_CLEAR,
      SCRIPT_ASSIGNMENT);

  /**
   * Anything in the document reporting itself busy.
   */
  private static final String ANYTHING_BUSY =
      "return !!document.querySelector('[aria-busy=\"true\"], "
          + "[class*=\"spinner\"], [class*=\"loading\"]');";

  private final EnterRecoverySequenceService enterRecoverySequenceService;
  private final FieldCenteringService fieldCenteringService;
  private final ElementStabilityService elementStabilityService;

  @Override
  public String id() {
    return ID;
  }

  @Override
  public boolean handles(SmartExecutionFailureCode code) {
    return code == SmartExecutionFailureCode.ELEMENT_OBSCURED;
  }

  @Override
  public FailureResolution handle(FailureContext failure, EnterRequest request) {
    RecoveryCursor cursor = request.cursor();
    // Null when every move has already been used in this step, which goes straight to FAILED.
    String rung = cursor.nextFor(failure.code(), RECOVERY_SEQUENCE);
    while (rung != null) {
      // Marked before running, so a move that throws or fails is not tried again in the step.
      cursor.markAttempted(failure.code(), rung);
      // Typing is attempted only when the move reports it changed something.
      if (clearedTheWay(rung, request) && typed(request, failure.code())) {
        return FailureResolution.RECOVERED;
      }
      // The budget is checked only between moves; a move already started runs to completion.
      rung = nextAffordable(request, failure.code());
    }

    log.error("Field {} stayed covered after everything that could uncover it", request.record().name());
    return FailureResolution.FAILED;
  }

  /**
   * Runs one uncovering move; false when it did nothing, so no typing is tried
   * after it.
   */
  private boolean clearedTheWay(String rung, EnterRequest request) {
    return switch (rung) {
      case DISMISS_OVERLAY -> skipDismiss(request);
      case ESCAPE_KEY -> pressEscape(request);
      case CENTRE_IN_VIEW -> center(request);
      case AWAIT_STABILITY -> awaitStillness(request);
      case AWAIT_BUSY_CLEAR -> awaitBusyClear(request);
      // The last move has nothing to clear, so it goes straight to typing.
      default -> true;
    };
  }

  private boolean skipDismiss(EnterRequest request) {
    ExecutionTrace executionTrace = request.trace();
    // This move always records a skip in the trace and returns false.
    executionTrace.record(TracePhase.RECOVERY, DISMISS_OVERLAY,
        "no dismiss selector is configured for this application", Duration.ZERO, false);
    return false;
  }

  private boolean pressEscape(EnterRequest request) {
    log.info("Sending Escape in case a dialog is over {}", request.record().name());

    WebDriver driver = request.driver();

    Actions actions = new Actions(driver);
    actions.sendKeys(Keys.ESCAPE).perform();
    // False only if the pause after Escape was interrupted.
    return pause(request, SmartExecutionConstants.SETTLE_AFTER_ESCAPE);
  }

  private boolean center(EnterRequest request) {
    fieldCenteringService.centerAndSettle(request);
    return true;
  }

  /**
   * Waits for the field to stop moving; types even if it did not.
   */
  private boolean awaitStillness(EnterRequest request) {
    boolean settled = elementStabilityService.hadSettled(request.element(), request.trace());
    if (!settled) {
      log.info("Field {} was still moving; typing anyway", request.record().name());
    }
    // Always true: a moving field is still worth a typing attempt.
    return true;
  }

  /**
   * Waits for an active busy marker to be absent, capped at {@link
   * SmartExecutionConstants#BUSY_CLEAR_CAP}; false when nothing was busy to begin
   * with.  A static marker that always looks busy cannot turn the waiting rung
   * into the whole element budget.
   */
  private boolean awaitBusyClear(EnterRequest request) {
    // With nothing busy there is nothing to wait for, so typing is skipped after this move.
    if (!anythingBusy(request)) {
      return false;
    }

    log.info("Something on the page reports itself busy; waiting up to {}",
        SmartExecutionConstants.BUSY_CLEAR_CAP);

    // Wall-clock deadline; each poll also charges the step budget, yet the loop stops only at this
    // cap or once nothing is busy.
    long deadline = System.currentTimeMillis() + SmartExecutionConstants.BUSY_CLEAR_CAP.toMillis();
    while (System.currentTimeMillis() < deadline && anythingBusy(request)) {
      // An interrupt ends the wait and reports that nothing was cleared.
      if (!pause(request, SmartExecutionConstants.BUSY_POLL_INTERVAL)) {
        return false;
      }
    }
    return true;
  }

  private boolean anythingBusy(EnterRequest request) {
    try {
      JavascriptExecutor script = (JavascriptExecutor) request.driver();
      Object busy = script.executeScript(ANYTHING_BUSY);
      // Anything other than a true result, null included, counts as not busy.
      return Boolean.TRUE.equals(busy);
    } catch (RuntimeException unreadable) {
      log.debug("Page would not say whether anything is busy", unreadable);
      // A failing script is treated as nothing busy, so this move does not wait.
      return false;
    }
  }

  /**
   * The wait is charged to the step's budget; false if interrupted.
   */
  private boolean pause(EnterRequest request, Duration interval) {
    try {
      Thread.sleep(interval.toMillis());
      request.budget().charge(interval);
      return true;
    } catch (InterruptedException stopping) {
      // Restores the interrupt flag so callers still see the interruption.
      Thread.currentThread().interrupt();
      return false;
    }
  }

  /**
   * Types through the shared recovery sequence; true when one of its moves worked.
   */
  private boolean typed(EnterRequest request, SmartExecutionFailureCode code) {
    String rung = enterRecoverySequenceService.recover(request, code);
    return rung != null;
  }

  private String nextAffordable(EnterRequest request, SmartExecutionFailureCode code) {
    // An exhausted budget stops the loop even if moves remain.
    if (!request.budget().hasRemaining()) {
      log.warn("No time left to keep uncovering {}", request.record().name());
      return null;
    }
    RecoveryCursor cursor = request.cursor();
    return cursor.nextFor(code, RECOVERY_SEQUENCE);
  }
}
