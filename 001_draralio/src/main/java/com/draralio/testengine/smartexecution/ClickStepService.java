package com.draralio.testengine.smartexecution;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.click.ClickActionService;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.find.ElementFindService;
import com.draralio.testengine.smartexecution.model.ClickRequest;
import com.draralio.testengine.smartexecution.model.ClickResult;
import com.draralio.testengine.smartexecution.model.ElementFindRequest;
import com.draralio.testengine.smartexecution.model.ElementFindResult;
import com.draralio.testengine.smartexecution.model.ElementRecord;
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
 * Performs a click step end-to-end, settling the page on success and
 * re-finding the element once if it could no longer be used mid-click.
 */
@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Service
public class ClickStepService implements SmartStepService {

  private final ElementFindService elementFindService;
  private final ClickActionService clickActionService;
  private final PageSettleService pageSettleService;
  private final ElementStabilityService elementStabilityService;
  private final ElementSnapshotService elementSnapshotService;

  @Override
  public SmartAction action() {
    return SmartAction.CLICK;
  }

  @Override
  public StepOutcome run(WebDriver driver, ElementRecord element,
                         ResolvedTestData data, StepContext context) {
    SmartExecutionConfig config = context.config();
    // Budget is built fresh per run, so every step starts with its own allowance; it is shared by
    // the find, the click, the re-find and the settle.
    StepBudget budget = new StepBudget(config.smartBudget(), context.stepTimeout());
    // One cursor shared by both finds and both clicks, so recovery state from the first attempt
    // carries into the retry.
    RecoveryCursor cursor = new RecoveryCursor();

    StepExecution execution =
        new StepExecution(driver, element, data, config, budget, context.trace(), cursor);

    ElementFindResult found = findElement(execution);
    if (!found.isResolved()) {
      // A failed find reports its chain level; click failures below do not.
      return StepOutcome.failed(found.failureCode(), found.chainLevel(), found.detail());
    }

    return clickAndConclude(execution, found);
  }

  private ElementFindResult findElement(StepExecution execution) {
    ElementFindRequest request = new ElementFindRequest(execution.driver(), execution.element(),
        execution.config(), execution.budget(), execution.trace(), execution.cursor());
    return elementFindService.find(request);
  }

  /**
   * Click the found element. If a re-find is required and budget remains,
   * find the element again and click once more; otherwise conclude from the result.
   */
  private StepOutcome clickAndConclude(StepExecution execution, ElementFindResult found) {
    ClickResult clicked = perform(execution, found);
    // At most one retry: refindAndRetry concludes directly and never loops back here, and it is
    // skipped once the budget is spent.
    if (clicked.refindRequired() && execution.budget().hasRemaining()) {
      return refindAndRetry(execution);
    }
    // When a re-find is wanted but budget is gone, the original click result is concluded as a
    // failure.
    return conclude(execution, clicked, found);
  }

  /**
   * The element could no longer be used: find it again and click once more,
   * then conclude from that result.
   */
  private StepOutcome refindAndRetry(StepExecution execution) {
    log.info("The element could no longer be used; finding it again and clicking once more");
    // Re-find uses the original recorded element, not the stale one just clicked.
    ElementFindResult refound = findElement(execution);
    if (!refound.isResolved()) {
      return StepOutcome.failed(refound.failureCode(), refound.chainLevel(), refound.detail());
    }
    ClickResult retried = perform(execution, refound);
    return conclude(execution, retried, refound);
  }

  private ClickResult perform(StepExecution execution, ElementFindResult found) {
    // Passes both the live found element and the recorded one, plus the find context the element
    // was located in.
    ClickRequest request = new ClickRequest(execution.driver(), found.element(),
        execution.element(), found.context(), execution.config(), execution.budget(),
        execution.trace(), execution.cursor());
    return clickActionService.click(request);
  }

  /**
   * Turn the click result into the step's outcome. On success, settle the page
   * only if the caller asked for it; on failure, check whether the element had
   * settled and capture a diagnostic snapshot of it.
   */
  private StepOutcome conclude(StepExecution execution, ClickResult clicked,
                               ElementFindResult found) {
    if (clicked.isClicked()) {
      settleIfAsked(execution);
      return StepOutcome.success();
    }
    // Diagnostics run regardless of remaining budget, unlike the enter step.
    elementStabilityService.hadSettled(found.element(), execution.trace());
    elementSnapshotService.capture(execution.driver(), found.element(), execution.trace());
    // The click result's failure code is reported, not the find's.
    return StepOutcome.failed(clicked.failureCode(), clicked.detail());
  }

  /**
   * Settle the page only when the config asks for it.
   */
  private void settleIfAsked(StepExecution execution) {
    SmartExecutionConfig config = execution.config();
    if (!config.isPageSettleEnabled()) {
      return;
    }
    pageSettleService.settle(execution.driver(), execution.budget(), execution.trace());
  }
}
