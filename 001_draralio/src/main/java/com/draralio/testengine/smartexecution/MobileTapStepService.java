/*
 * Runs a mobile tap step: it bundles the driver, element, data, config, a fresh budget, the trace
 * and a recovery cursor into one StepExecution that every later call reads. It finds the element,
 * taps it through the web click engine or the native tap service depending on the device's current
 * context, and, when the tap reports the element must be found again and budget remains, finds and
 * taps it a second time. A success triggers an optional settle. A failure first records stability
 * and a snapshot of the element, then returns a failed outcome.
 */
package com.draralio.testengine.smartexecution;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.click.ClickActionService;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.find.ElementFindService;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOpsFactory;
import com.draralio.testengine.smartexecution.mobile.MobileSettleService;
import com.draralio.testengine.smartexecution.mobiletap.MobileTapActionService;
import com.draralio.testengine.smartexecution.model.ClickRequest;
import com.draralio.testengine.smartexecution.model.ClickResult;
import com.draralio.testengine.smartexecution.model.ElementFindRequest;
import com.draralio.testengine.smartexecution.model.ElementFindResult;
import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.model.MobileTapRequest;
import com.draralio.testengine.smartexecution.model.MobileTapResult;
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
 * The step service that taps an element on a mobile device.
 *
 * <p>It looks for the element through the shared finding service, decides whether
 * it is looking at a webview or the native app, and then taps the element in the
 * way that fits there. If the element could no longer be used it finds it again
 * and tries once more.</p>
 */
@Service
@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class MobileTapStepService implements SmartStepService {

    /**
     * Context name that marks the native app; any other non-null context name is treated as a
     * webview.
     */
    private static final String NATIVE_CONTEXT = "NATIVE_APP";

    private final ElementFindService elementFindService;
    private final MobileDeviceOpsFactory mobileDeviceOpsFactory;
    private final MobileTapActionService mobileTapActionService;
    private final ClickActionService clickActionService;
    private final MobileSettleService mobileSettleService;
    private final ElementStabilityService elementStabilityService;
    private final ElementSnapshotService elementSnapshotService;

    @Override
    public SmartAction action() {
        return SmartAction.MOBILE_TAP;
    }

    @Override
    public StepOutcome run(WebDriver driver, ElementRecord element,
                           ResolvedTestData data, StepContext context) {
        SmartExecutionConfig config = context.config();
        // The budget is built from the configured smart budget and the step timeout; the retry
        // check in tapAndConclude reads this same object, so time used by the first find and tap
        // counts against the retry.
        StepBudget budget = new StepBudget(config.smartBudget(), context.stepTimeout());
        // One cursor is shared by the first find, the tap and any re-find, because each request is
        // handed execution.cursor().
        RecoveryCursor cursor = new RecoveryCursor();
        StepExecution execution = new StepExecution(driver, element, data, config,
                budget, context.trace(), cursor);

        // An unresolved find ends the step before any tap, passing on the find's failure code,
        // chain level and detail.
        ElementFindResult found = findElement(execution);
        if (!found.isResolved()) {
            return StepOutcome.failed(found.failureCode(), found.chainLevel(), found.detail());
        }
        return tapAndConclude(execution, found);
    }

    private ElementFindResult findElement(StepExecution execution) {
        ElementFindRequest request = new ElementFindRequest(execution.driver(),
                execution.element(), execution.config(), execution.budget(),
                execution.trace(), execution.cursor());
        return elementFindService.find(request);
    }

    private StepOutcome tapAndConclude(StepExecution execution, ElementFindResult found) {
        // The outcome of this first tap decides whether a re-find happens at all.
        MobileTapResult tapped = perform(execution, found);
        // If the element could no longer be used, find it again and tap once
        // more, but only while budget remains.
        if (tapped.refindRequired() && execution.budget().hasRemaining()) {
            return refindAndRetry(execution);
        }
        return conclude(execution, tapped, found);
    }

    /**
     * Retries at most once: the second tap's result goes straight to conclude, even if it again
     * asks for a re-find.
     */
    private StepOutcome refindAndRetry(StepExecution execution) {
        log.info("The element could no longer be used; finding it again and tapping once more");
        // The re-find reuses the same execution, so it shares the budget and cursor left over from
        // the first attempt.
        ElementFindResult refound = findElement(execution);
        if (!refound.isResolved()) {
            return StepOutcome.failed(refound.failureCode(), refound.chainLevel(), refound.detail());
        }
        MobileTapResult retried = perform(execution, refound);
        return conclude(execution, retried, refound);
    }

    private MobileTapResult perform(StepExecution execution, ElementFindResult found) {
        // The device ops are fetched again on every perform call. A retry therefore re-reads the
        // context and may switch between webview and native.
        MobileDeviceOps mobileDeviceOps = mobileDeviceOpsFactory.forDriver(execution.driver());
        // In a webview the element is clicked through the web click engine.
        if (inWebview(mobileDeviceOps)) {
            return clickAsWeb(execution, found);
        }
        // The native tap gets both the found element and the step's element record, plus the
        // device ops, so it can act on the device directly.
        MobileTapRequest request = new MobileTapRequest(execution.driver(),
                found.element(), execution.element(), found.context(),
                execution.config(), execution.budget(), execution.trace(),
                execution.cursor(), mobileDeviceOps);
        return mobileTapActionService.tap(request);
    }

    /**
     * Whether the device is presenting a webview rather than the native app.
     *
     * <p>If the context cannot be read, the device is treated as native.</p>
     */
    private boolean inWebview(MobileDeviceOps mobileDeviceOps) {
        try {
            String context = mobileDeviceOps.currentContext();
            // The comparison ignores case, so "native_app" counts as native. A null context also
            // counts as native, while a name such as "WEBVIEW_1" counts as a webview.
            return context != null && !NATIVE_CONTEXT.equalsIgnoreCase(context);
        } catch (RuntimeException unreadable) {
            log.debug("Device would not say which context it is in; treating it as native",
                    unreadable);
            // Falling back to native keeps the step going: it uses the native tap service instead
            // of failing on the context read.
            return false;
        }
    }

    /**
     * Clicks the element with the web click engine and turns the click result
     * into a tap result.
     */
    private MobileTapResult clickAsWeb(StepExecution execution, ElementFindResult found) {
        log.info("Element {} is in a webview; running the web click engine on it",
                execution.element().name());
        // Carries the same fields as the native request except the device ops, which the web click
        // engine does not take.
        ClickRequest request = new ClickRequest(execution.driver(),
                found.element(), execution.element(), found.context(),
                execution.config(), execution.budget(), execution.trace(),
                execution.cursor());
        ClickResult tapped = clickActionService.click(request);
        return asTapResult(tapped);
    }

    private MobileTapResult asTapResult(ClickResult tapped) {
        // Any non-null mechanism counts as a tap, and it is checked before the re-find flag. A
        // result with both set becomes a success.
        if (tapped.mechanism() != null) {
            return MobileTapResult.tapped(tapped.mechanism());
        }
        if (tapped.refindRequired()) {
            // Keeps the re-find request so tapAndConclude can still choose to retry after a
            // webview click.
            return MobileTapResult.needsRefind(tapped.failureCode(),
                    tapped.attemptedWith(), tapped.detail());
        }
        return MobileTapResult.failed(tapped.failureCode(),
                tapped.attemptedWith(), tapped.detail());
    }

    private StepOutcome conclude(StepExecution execution, MobileTapResult tapped,
                                 ElementFindResult found) {
        // Only a tapped result succeeds; both a failure and a re-find request that was not retried
        // fall through to the failure path.
        if (tapped.isTapped()) {
            settleIfAsked(execution);
            return StepOutcome.success();
        }
        // Before failing, the element's stability and a snapshot are written to the trace,
        // recording the element's state at the moment of failure.
        elementStabilityService.hadSettled(found.element(), execution.trace());
        elementSnapshotService.capture(execution.driver(), found.element(), execution.trace());
        // This failed outcome carries only a code and a detail, unlike the find failures, which
        // also pass a chain level.
        return StepOutcome.failed(tapped.failureCode(), tapped.detail());
    }

    private void settleIfAsked(StepExecution execution) {
        SmartExecutionConfig config = execution.config();
        // With page settle switched off, a successful tap returns at once without waiting.
        if (!config.isPageSettleEnabled()) {
            return;
        }
        // Settling gets its own device ops from the factory instead of the ones used for the tap.
        mobileSettleService.settle(execution, mobileDeviceOpsFactory.forDriver(execution.driver()));
    }
}
