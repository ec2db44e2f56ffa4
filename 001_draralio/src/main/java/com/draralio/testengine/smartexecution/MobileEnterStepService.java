package com.draralio.testengine.smartexecution;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.enter.EnterActionService;
import com.draralio.testengine.smartexecution.find.ElementFindService;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOpsFactory;
import com.draralio.testengine.smartexecution.mobile.MobileSettleService;
import com.draralio.testengine.smartexecution.mobileenter.MobileEnterActionService;
import com.draralio.testengine.smartexecution.model.ElementFindRequest;
import com.draralio.testengine.smartexecution.model.ElementFindResult;
import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.model.EnterResult;
import com.draralio.testengine.smartexecution.model.MobileEnterRequest;
import com.draralio.testengine.smartexecution.model.MobileEnterResult;
import com.draralio.testengine.smartexecution.model.RecoveryCursor;
import com.draralio.testengine.smartexecution.model.ResolvedTestData;
import com.draralio.testengine.smartexecution.model.SmartAction;
import com.draralio.testengine.smartexecution.model.StepContext;
import com.draralio.testengine.smartexecution.model.StepExecution;
import com.draralio.testengine.smartexecution.model.StepOutcome;
import com.draralio.testengine.smartexecution.settle.ElementSnapshotService;
import com.draralio.testengine.smartexecution.settle.ElementStabilityService;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebDriver;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Performs a mobile enter (type) step end-to-end. A field found in a webview is
 * routed to the web enter engine; a native field is typed by the mobile enter
 * engine. The page is settled when the caller asked for it.
 */
@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Service
public class MobileEnterStepService implements SmartStepService {

  /** The driver context that marks a field as a native widget. */
  private static final String NATIVE_CONTEXT = "NATIVE_APP";

  private final ElementFindService elementFindService;
  private final MobileDeviceOpsFactory mobileDeviceOpsFactory;
  private final MobileEnterActionService mobileEnterActionService;
  private final EnterActionService enterActionService;
  private final MobileSettleService mobileSettleService;
  private final ElementStabilityService elementStabilityService;
  private final ElementSnapshotService elementSnapshotService;

  @Override
  public SmartAction action() {
    return SmartAction.MOBILE_ENTER;
  }

  @Override
  public StepOutcome run(WebDriver driver, ElementRecord element,
                         ResolvedTestData data, StepContext context) {
    SmartExecutionConfig config = context.config();
    // Fresh budget per step, shared by find, typing, re-find and settle.
    StepBudget budget = new StepBudget(config.smartBudget(), context.stepTimeout());
    // The cursor is shared by both finds and both typing attempts.
    RecoveryCursor cursor = new RecoveryCursor();

    StepExecution execution =
        new StepExecution(driver, element, data, config, budget, context.trace(), cursor);

    ElementFindResult found = findElement(execution);
    if (!found.isResolved()) {
      return StepOutcome.failed(found.failureCode(), found.chainLevel(), found.detail());
    }

    return typeAndConclude(execution, found);
  }

  private ElementFindResult findElement(StepExecution execution) {
    ElementFindRequest request = new ElementFindRequest(execution.driver(), execution.element(),
        execution.config(), execution.budget(), execution.trace(), execution.cursor());
    return elementFindService.find(request);
  }

  /**
   * Enter into the found field. If a re-find is required and budget remains,
   * find the field again and type once more; otherwise conclude from the result.
   */
  private StepOutcome typeAndConclude(StepExecution execution, ElementFindResult found) {
    MobileEnterResult typed = perform(execution, found);
    // One retry at most, and only while budget remains; refindAndRetry never comes back here.
    if (typed.refindRequired() && execution.budget().hasRemaining()) {
      return refindAndRetry(execution);
    }
    return conclude(execution, typed, found);
  }

  /**
   * The field could no longer be used: find it again and type once more, then
   * conclude from that result.
   */
  private StepOutcome refindAndRetry(StepExecution execution) {
    log.info("The field could no longer be used; finding it again and typing once more");
    ElementFindResult refound = findElement(execution);
    if (!refound.isResolved()) {
      return StepOutcome.failed(refound.failureCode(), refound.chainLevel(), refound.detail());
    }
    MobileEnterResult retried = perform(execution, refound);
    return conclude(execution, retried, refound);
  }

  private MobileEnterResult perform(StepExecution execution, ElementFindResult found) {
    // Ops are fetched per attempt, so a retry re-reads the current context rather than reusing the
    // first answer.
    MobileDeviceOps mobileDeviceOps = mobileDeviceOpsFactory.forDriver(execution.driver());
    // A field in a webview is typed by the web engine.
    if (inWebview(mobileDeviceOps)) {
      return typeAsWeb(execution, found);
    }
    // Native path: the mobile engine also receives the device ops for device-level input.
    MobileEnterRequest request = new MobileEnterRequest(execution.driver(), found.element(),
        execution.element(), found.context(), execution.data(), execution.config(),
        execution.budget(), execution.trace(), execution.cursor(), mobileDeviceOps);
    return mobileEnterActionService.type(request);
  }

  /**
   * A device that would not say which context it is in is treated as native.
   */
  private boolean inWebview(MobileDeviceOps mobileDeviceOps) {
    try {
      // Any non-null context other than NATIVE_APP, compared case-insensitively, counts as a
      // webview; a null context counts as native.
      String context = mobileDeviceOps.currentContext();
      return context != null && !NATIVE_CONTEXT.equalsIgnoreCase(context);
    } catch (RuntimeException unreadable) {
      log.debug("Device would not say which context it is in; treating it as native", unreadable);
      return false;
    }
  }

  /**
   * Type a webview field through the web enter engine.
   */
  private MobileEnterResult typeAsWeb(StepExecution execution, ElementFindResult found) {
    log.info("Field {} is in a webview; running the web typing engine on it",
        execution.element().name());
    // Same request shape the web enter step builds, so webview fields get identical typing
    // behaviour.
    EnterRequest request = new EnterRequest(execution.driver(), found.element(),
        execution.element(), found.context(), execution.data(), execution.config(),
        execution.budget(), execution.trace(), execution.cursor());
    EnterResult typed = enterActionService.enter(request);
    return asEnterResult(typed);
  }

  /**
   * Ride the web engine's verdict back on the mobile result type, whatever
   * shape it reports.
   */
  private MobileEnterResult asEnterResult(EnterResult typed) {
    // A non-null mechanism is taken as success before the refind flag is looked at, so a typed
    // result is never turned into a re-find.
    if (typed.mechanism() != null) {
      return MobileEnterResult.typed(typed.mechanism());
    }
    // Keeps the refind signal so typeAndConclude can still retry a webview field once.
    if (typed.refindRequired()) {
      return MobileEnterResult.needsRefind(typed.failureCode(), typed.attemptedWith(),
          typed.detail());
    }
    return MobileEnterResult.failed(typed.failureCode(), typed.attemptedWith(), typed.detail());
  }

  /**
   * Turn the enter result into the step's outcome. On success, settle the page
   * only if the caller asked for it; on failure, check whether the field had
   * settled and capture a diagnostic snapshot of it.
   */
  private StepOutcome conclude(StepExecution execution, MobileEnterResult typed,
                               ElementFindResult found) {
    if (typed.isTyped()) {
      settleIfAsked(execution);
      return StepOutcome.success();
    }
    // Diagnostics run even with no budget left, unlike the web enter step.
    elementStabilityService.hadSettled(found.element(), execution.trace());
    elementSnapshotService.capture(execution.driver(), found.element(), execution.trace());
    return StepOutcome.failed(typed.failureCode(), typed.detail());
  }

  /**
   * Settle the page only when the config asks for it.
   */
  private void settleIfAsked(StepExecution execution) {
    SmartExecutionConfig config = execution.config();
    if (!config.isPageSettleEnabled()) {
      return;
    }
    // Settling goes through the mobile settle service with freshly fetched device ops, not the web
    // page settle service.
    mobileSettleService.settle(execution, mobileDeviceOpsFactory.forDriver(execution.driver()));
  }
}
