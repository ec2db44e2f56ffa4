package com.draralio.testengine.smartexecution;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.enter.EnterActionService;
import com.draralio.testengine.smartexecution.find.ElementFindService;
import com.draralio.testengine.smartexecution.model.ElementFindRequest;
import com.draralio.testengine.smartexecution.model.ElementFindResult;
import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.model.EnterResult;
import com.draralio.testengine.smartexecution.model.RecoveryCursor;
import com.draralio.testengine.smartexecution.model.ResolvedTestData;
import com.draralio.testengine.smartexecution.model.SmartAction;
import com.draralio.testengine.smartexecution.model.StepContext;
import com.draralio.testengine.smartexecution.model.StepExecution;
import com.draralio.testengine.smartexecution.model.StepOutcome;
import com.draralio.testengine.smartexecution.settle.ElementSnapshotService;
import com.draralio.testengine.smartexecution.settle.ElementStabilityService;
import com.draralio.testengine.smartexecution.settle.PageSettleService;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebDriver;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Performs an enter (type) step end-to-end: it finds the target field, types
 * the resolved value into it, re-finds once if the field could no longer be
 * used, and settles the page when the caller asked for it.
 */
@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Service
public class EnterStepService implements SmartStepService {

  private final ElementFindService elementFindService;
  private final EnterActionService enterActionService;
  private final PageSettleService pageSettleService;
  private final ElementStabilityService elementStabilityService;
  private final ElementSnapshotService elementSnapshotService;

  @Override
  public SmartAction action() {
    return SmartAction.ENTER_TEST_DATA;
  }

  @Override
  public StepOutcome run(WebDriver driver, ElementRecord element,
                         ResolvedTestData data, StepContext context) {
    SmartExecutionConfig config = context.config();
    // Fresh budget per step, shared by find, type, re-find, diagnostics and settle.
    StepBudget budget = new StepBudget(config.smartBudget(), context.stepTimeout());
    // One cursor reused across the first attempt and the retry so recovery progress is not
    // repeated.
    RecoveryCursor cursor = new RecoveryCursor();

    StepExecution execution =
        new StepExecution(driver, element, data, config, budget, context.trace(), cursor);

    ElementFindResult found = findElement(execution);
    if (!found.isResolved()) {
      // Find failures carry the chain level; typing failures below do not.
      return StepOutcome.failed(found.failureCode(), found.chainLevel(), found.detail());
    }

    return enterAndConclude(execution, found);
  }

  private ElementFindResult findElement(StepExecution execution) {
    ElementFindRequest request = new ElementFindRequest(execution.driver(), execution.element(),
        execution.config(), execution.budget(), execution.trace(), execution.cursor());
    return elementFindService.find(request);
  }

  /**
   * Type into the found element. If a re-find is required and budget remains,
   * find the element again and type once more; otherwise conclude from the result.
   */
  private StepOutcome enterAndConclude(StepExecution execution, ElementFindResult found) {
    EnterResult entered = type(execution, found);
    // Exactly one retry: refindAndRetype concludes without looping, and no retry happens once
    // budget is exhausted.
    if (entered.refindRequired() && execution.budget().hasRemaining()) {
      return refindAndRetype(execution);
    }
    // With a re-find requested but no budget left, the first typing result becomes the failure.
    return conclude(execution, entered, found);
  }

  /**
   * The element could no longer be used: find it again and type once more,
   * then conclude from that result.
   */
  private StepOutcome refindAndRetype(StepExecution execution) {
    log.info("The element could no longer be used; finding it again and typing once more");
    ElementFindResult refound = findElement(execution);
    if (!refound.isResolved()) {
      return StepOutcome.failed(refound.failureCode(), refound.chainLevel(), refound.detail());
    }
    EnterResult retyped = type(execution, refound);
    return conclude(execution, retyped, refound);
  }

  private EnterResult type(StepExecution execution, ElementFindResult found) {
    // Carries the resolved test data, which the click request does not need.
    EnterRequest request = new EnterRequest(execution.driver(), found.element(),
        execution.element(), found.context(), execution.data(), execution.config(),
        execution.budget(), execution.trace(), execution.cursor());
    return enterActionService.enter(request);
  }

  /**
   * Turn the enter result into the step's outcome. On success, settle the page
   * only if the caller asked for it; on failure, and only while budget remains,
   * check whether the element had settled and capture a diagnostic snapshot of it.
   */
  private StepOutcome conclude(StepExecution execution, EnterResult entered,
                               ElementFindResult found) {
    if (entered.isTyped()) {
      settleIfAsked(execution);
      return StepOutcome.success();
    }
    // Diagnostics are skipped when budget is spent, so a timed-out step fails without extra
    // waiting; the failure outcome is the same either way.
    if (execution.budget().hasRemaining()) {
      elementStabilityService.hadSettled(found.element(), execution.trace());
      elementSnapshotService.capture(execution.driver(), found.element(), execution.trace());
    } else {
      log.info("Out of budget; skipping the post-failure diagnostics for {}",
          execution.element().name());
    }
    // The step's failure code comes from the typing result, not from the diagnostics.
    return StepOutcome.failed(entered.failureCode(), entered.detail());
  }

  /**
   * Settle the page only when the config asks for it; gated by config.
   */
  private void settleIfAsked(StepExecution execution) {
    SmartExecutionConfig config = execution.config();
    if (!config.isPageSettleEnabled()) {
      return;
    }
    pageSettleService.settle(execution.driver(), execution.budget(), execution.trace());
  }
}
