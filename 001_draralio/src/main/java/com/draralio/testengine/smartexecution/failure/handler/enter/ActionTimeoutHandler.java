package com.draralio.testengine.smartexecution.failure.handler.enter;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailure;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.ReadBackResult;
import com.draralio.testengine.smartexecution.verify.FieldValueComparator;
import com.draralio.testengine.smartexecution.verify.FieldValueReadBackService;

import java.time.Duration;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * A timed-out command is decided by reading the field back after the page has had
 * a short grace period.
 *
 * <ol>
 *   <li>The value is present: the command is treated as recovered.</li>
 *   <li>Nothing is present: the command is typed again.</li>
 *   <li>Part of the value is present: the step fails.</li>
 * </ol>
 */
@Log4j2
@Component
@AllArgsConstructor(onConstructor_ = @Autowired)
public class ActionTimeoutHandler implements EnterFailureHandler {

  /**
   * Recorded by the step's cursor; a second ACTION_TIMEOUT in the same step finds this id already
   * marked and fails at once.
   */
  private static final String ID = "action-timeout";

  /**
   * Trace attribute set when the read-back matched even though the command timed out, so such
   * passes stay distinguishable.
   */
  private static final String TIMED_OUT_BUT_LANDED = "timed_out_but_landed";

  private final FieldValueReadBackService fieldValueReadBackService;
  private final FieldValueComparator fieldValueComparator;

  @Override
  public String id() {
    return ID;
  }

  @Override
  public boolean handles(SmartExecutionFailureCode code) {
    return code == SmartExecutionFailureCode.ACTION_TIMEOUT;
  }

  @Override
  public FailureResolution handle(FailureContext failure, EnterRequest request) {
    // markAttempted returns false when this code was already handled in the step, which caps this
    // handler at one grace wait and one retype per step.
    if (!request.cursor().markAttempted(failure.code(), ID)) {
      log.error("A second command timed out in the same step");
      return FailureResolution.FAILED;
    }

    // The grace wait comes before the read-back so a value still arriving is not mistaken for an
    // empty field and typed twice.
    settle(request);
    ReadBackResult observed = fieldValueComparator.compare(request.data(),
        fieldValueReadBackService.read(request));
    return decide(observed, request);
  }

  private FailureResolution decide(ReadBackResult observed, EnterRequest request) {
    if (observed.passed()) {
      log.info("The command timed out but the value arrived: {}", observed.describe());
      request.trace().attribute(TIMED_OUT_BUT_LANDED, true);
      return FailureResolution.RECOVERED;
    }
    // Retyping is safe only on an empty field; a partly filled one would end up holding the value
    // twice, so that case fails instead.
    if (observed.observedLength() == 0) {
      log.info("The command timed out and nothing arrived; typing again");
      return FailureResolution.RETRY_ACTION;
    }
    log.error("The command timed out having part-delivered the value: {}", observed.describe());
    return FailureResolution.FAILED;
  }

  /**
   * The page keeps settling for what is left of the budget, up to the grace cap,
   * and the wait is charged to the budget.
   */
  private void settle(EnterRequest request) {
    Duration remaining = request.budget().remaining();
    // The grace is the smaller of the remaining budget and the cap; with 300 ms left and a larger
    // cap, the wait is 300 ms.
    Duration grace = remaining.compareTo(SmartExecutionConstants.TIMED_OUT_PAGE_GRACE) < 0
        ? remaining : SmartExecutionConstants.TIMED_OUT_PAGE_GRACE;
    // An exhausted or overdrawn budget means no wait, and the read-back happens immediately.
    if (grace.isNegative() || grace.isZero()) {
      return;
    }

    try {
      Thread.sleep(grace.toMillis());
      // Charged only after a full sleep; an interrupted wait charges nothing.
      request.budget().charge(grace);
    } catch (InterruptedException stopping) {
      // The interrupt flag is restored before turning the interruption into a run cancellation, so
      // callers further up still see it.
      Thread.currentThread().interrupt();
      throw new SmartExecutionFailure(SmartExecutionFailureCode.RUN_CANCELLED,
          "The run was cancelled while waiting for the page after a timed-out command");
    }
  }
}
