package com.draralio.testengine.smartexecution.mobiletap;

import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.FailureHandlingService;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailure;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureClassifier;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.failure.handler.SharedFailureHandlers;
import com.draralio.testengine.smartexecution.failure.handler.mobile.MobileActionFailureHandler;
import com.draralio.testengine.smartexecution.failure.handler.mobiletap.MobileTapFailureHandlers;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.MobileTapRequest;
import com.draralio.testengine.smartexecution.model.MobileTapResult;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Drives a mobile tap through the mechanism ladder: waits for the target to be hittable and visible,
 * taps, and on failure recovers, retries, or climbs to the next mechanism when the failure is one a
 * later rung could answer.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class MobileTapActionService {
  private static final String ACTION_LABEL = "tap";

  /**
   * Caps the whole loop: retries and climbs share these three attempts, so a ladder longer than
   * three rungs cannot be fully walked.
   */
  private static final int MAX_RECOVERY_RETRIES = 3;

  // Failures recovery cannot clear, so the right answer is the next mechanism — not another try of
  // the one that already failed. Anything else that reaches here is handed back to the caller.
  private static final Set<SmartExecutionFailureCode> WORTH_CLIMBING_FOR = Set.of(
      SmartExecutionFailureCode.ELEMENT_OBSCURED,
      SmartExecutionFailureCode.NOT_INTERACTABLE,
      SmartExecutionFailureCode.TARGET_OUT_OF_BOUNDS);

  private final MobileTapMechanismLadderService mobileTapMechanismLadderService;
  private final SmartExecutionFailureClassifier smartExecutionFailureClassifier;
  private final MobileTapStateRefinementService mobileTapStateRefinementService;
  private final MobileTapFailureHandlers mobileTapFailureHandlers;
  private final SharedFailureHandlers sharedFailureHandlers;
  private final FailureHandlingService failureHandlingService;

  /**
   * Taps the element in scope, escalating the ladder until something lands. Escalation only follows
   * a failure the next rung can answer — an occluder, a non-interactable target, or an off-screen
   * target.
   */
  public MobileTapResult tap(MobileTapRequest request) {
    MobileTapService firstMechanism = mobileTapMechanismLadderService.first(request.config());
    return perform(request, firstMechanism);
  }

  private MobileTapResult perform(MobileTapRequest request, MobileTapService startOn) {
    MobileTapService mechanism = startOn;
    SmartExecutionFailureCode lastFailure = null;
    // Each pass re-checks hittability first, so a mechanism picked by escalation is gated the same
    // way as the first one.
    for (int attempt = 1; attempt <= MAX_RECOVERY_RETRIES; attempt++) {
      // A retry or an escalation is made only while the step has time left.
      if (attempt > 1 && !request.budget().hasRemaining()) {
        return outOfTime(request, mechanism, lastFailure);
      }
      MobileTapResult settled = refuseIfNotHittable(request, mechanism);
      if (settled != null) {
        return settled;
      }
      try {
        requireEnabled(request);
        // requireEnabled runs before the gesture, so a disabled element fails through the same
        // recovery path without any tap being sent.
        tapAndCharge(mechanism, request);
        return MobileTapResult.tapped(mechanism.mechanism());
      } catch (RuntimeException e) {
        // The coarse classification is refined against the request before recovery decides
        // anything, so handlers and climbing see the refined code.
        lastFailure = codeFor(e, request);
        Outcome next = recover(e, lastFailure, mechanism, request);
        // A non-null conclusion ends the step; otherwise the next pass uses the mechanism the
        // recovery chose.
        if (next.conclusion() != null) {
          return next.conclusion();
        }
        mechanism = next.mechanism();
      }
    }
    log.error("Gave up tapping after {} attempts", MAX_RECOVERY_RETRIES);
    // lastFailure is never null here, because the only way to finish the loop is through the catch
    // block.
    return MobileTapResult.failed(lastFailure, mechanism.mechanism(),
        "the element did not accept the tap after " + MAX_RECOVERY_RETRIES + " attempts");
  }

  /**
   * Waits for {@code isHittable && isVisible} before each attempt and — when the config requires the
   * target to be hittable and it never became so — refuses with {@code ELEMENT_OBSCURED} instead of
   * tapping through whatever is on top.
   */
  private MobileTapResult refuseIfNotHittable(MobileTapRequest request, MobileTapService mechanism) {
    boolean clear = waitUntilHittableAndVisible(request);
    // When the hittable check is disabled in config, a target that never became clear is still
    // tapped.
    if (clear || !request.config().isTargetHittableEnabled()) {
      return null;
    }
    log.warn("A tap on {} would not reach it; something is on top", request.record().name());
    return MobileTapResult.failed(SmartExecutionFailureCode.ELEMENT_OBSCURED, mechanism.mechanism(),
        "the platform reports that a tap would land on something other than this element");
  }

  private boolean waitUntilHittableAndVisible(MobileTapRequest request) {
    MobileDeviceOps ops = request.ops();
    WebElement target = request.element();
    long startedAt = System.currentTimeMillis();
    // Besides this fixed deadline, polling also stops early once the step budget runs out,
    // whichever comes first.
    long deadline = startedAt + SmartExecutionConstants.TARGET_HITTABLE_POLL_TIMEOUT.toMillis();
    boolean ready = pollUntilReady(ops, target, request, deadline);
    java.time.Duration spent =
        java.time.Duration.ofMillis(System.currentTimeMillis() - startedAt);
    request.trace().record(TracePhase.TAP, "tap.hittableVisibleGate",
        ready ? "waited for hittable & visible" : "still not hittable & visible after the wait",
        spent, ready);
    return ready;
  }

  private boolean pollUntilReady(MobileDeviceOps ops, WebElement target,
                                 MobileTapRequest request, long deadline) {
    // The do-while makes one check even when the deadline or budget is already spent, so an
    // element that is ready still passes.
    do {
      if (ops.isHittable(target) && ops.isVisible(target)) {
        return true;
      }
      if (System.currentTimeMillis() >= deadline) {
        return false;
      }
      // The budget is checked after the deadline, so either limit alone is enough to stop the
      // wait.
      if (!request.budget().hasRemaining()) {
        return false;
      }
    } while (pause(request));
    return false;
  }

  private boolean pause(MobileTapRequest request) {
    try {
      // Only the nominal interval is charged, not the real sleep time, and the charge is skipped
      // if the sleep is interrupted.
      Thread.sleep(SmartExecutionConstants.TARGET_HITTABLE_POLL_INTERVAL.toMillis());
      request.budget().charge(SmartExecutionConstants.TARGET_HITTABLE_POLL_INTERVAL);
      return true;
    } catch (InterruptedException interrupted) {
      // The interrupt flag is restored and polling stops, which reads as not ready.
      Thread.currentThread().interrupt();
      return false;
    }
  }

  /**
   * When the step is really going to be performed ({@code config.verifyPerformed()}) and the element
   * is disabled, a tap would be absorbed, so raise {@code ELEMENT_DISABLED} before wasting a gesture.
   * When verification is off this is a no-op.
   */
  private void requireEnabled(MobileTapRequest request) {
    SmartExecutionConfig config = request.config();
    // With verification off, disabled elements are tapped anyway.
    if (!config.verifyPerformed()) {
      return;
    }
    MobileDeviceOps ops = request.ops();
    if (ops.isEnabled(request.element())) {
      return;
    }
    log.info("Element {} is disabled, so a tap on it would be absorbed", request.record().name());
    throw new SmartExecutionFailure(SmartExecutionFailureCode.ELEMENT_DISABLED,
        "the element is disabled, so the tap would have no effect");
  }

  private MobileTapResult outOfTime(MobileTapRequest request, MobileTapService mechanism,
                                    SmartExecutionFailureCode lastFailure) {
    request.trace().attribute("budget_exhausted", true);
    // Prefers the real last failure over BUDGET_EXHAUSTED, so a timeout does not hide the cause.
    SmartExecutionFailureCode code = lastFailure == null
        ? SmartExecutionFailureCode.BUDGET_EXHAUSTED
        : lastFailure;
    log.warn("No time left to tap; reporting {}", code);
    return MobileTapResult.failed(code, mechanism.mechanism(),
        "the step ran out of time before the tap landed");
  }

  private void tapAndCharge(MobileTapService mechanism, MobileTapRequest request) {
    long started = System.currentTimeMillis();
    try {
      mechanism.tap(request);
      // The trace attributes are written only after a successful tap, so they describe the
      // mechanism that actually landed.
      record(request, mechanism, started, "tapped the element", true);
      request.trace().attribute("mechanism_used", mechanism.mechanism().name());
      request.trace().attribute("tap_mode", mechanism.mechanism().getDisplayName());
      request.trace().attribute("platform", com.draralio.testengine.smartexecution.mobile.MobilePlatform.nameOf(request.driver()));
      // Mechanisms that are not hit-tested are flagged, since a successful tap with them does not
      // prove the element itself received it.
      if (!mechanism.mechanism().isHitTested()) {
        request.trace().attribute("js_fidelity_caveat", true);
      }
    } catch (RuntimeException e) {
      // The time of a failed tap is still charged before rethrowing, so failed attempts use up the
      // budget.
      record(request, mechanism, started, "could not tap the element", false);
      throw e;
    }
  }

  private void record(MobileTapRequest request, MobileTapService mechanism, long started,
                      String description, boolean succeeded) {
    java.time.Duration cost = java.time.Duration.ofMillis(System.currentTimeMillis() - started);
    request.budget().charge(cost);
    request.trace().record(TracePhase.TAP, mechanism.mechanism().name(), description, cost,
        succeeded);
  }

  private SmartExecutionFailureCode codeFor(RuntimeException failure, MobileTapRequest request) {
    SmartExecutionFailureCode coarse = smartExecutionFailureClassifier.classify(failure);
    return mobileTapStateRefinementService.refine(coarse, failure, request);
  }

  /**
   * Settles a failed attempt: by recovery, by escalation, or by giving up.
   */
  private Outcome recover(RuntimeException firstFailure, SmartExecutionFailureCode code,
                          MobileTapService mechanism, MobileTapRequest request) {
    FailureContext context = failureContext(code, firstFailure, request);
    String detail = firstFailure.getMessage();
    return switch (handle(context, request)) {
      // RECOVERED counts as a tap by the current mechanism, even though the handler did the work.
      case RECOVERED -> Outcome.done(MobileTapResult.tapped(mechanism.mechanism()));
      case RETRY_ACTION -> Outcome.again(mechanism);
      // The element handle may be stale, so hand the step back for a re-find.
      case RETRY_STEP -> Outcome.done(MobileTapResult.needsRefind(code, mechanism.mechanism(), detail));
      // FAILED and ABORTED are handled the same way; only codes listed in WORTH_CLIMBING_FOR lead
      // to escalation.
      case FAILED, ABORTED -> climbOrFail(code, mechanism, detail, request);
    };
  }

  /** Climb the ladder only for failures the next rung can actually answer. */
  private Outcome climbOrFail(SmartExecutionFailureCode code, MobileTapService mechanism, String detail,
                              MobileTapRequest request) {
    if (!WORTH_CLIMBING_FOR.contains(code)) {
      return Outcome.done(MobileTapResult.failed(code, mechanism.mechanism(), detail));
    }
    ActionMechanism attempted = mechanism.mechanism();
    MobileTapService next = mobileTapMechanismLadderService.after(attempted, request.config());
    if (next == null) {
      // The last usable rung reports its own mechanism together with the failure.
      return Outcome.done(MobileTapResult.failed(code, attempted, detail));
    }
    log.info("Recovery could not make {} work on {}; escalating to {}",
        attempted, request.record().name(), next.mechanism());
    return Outcome.again(next);
  }

  private FailureContext failureContext(SmartExecutionFailureCode code, RuntimeException failure,
                                        MobileTapRequest request) {
    // A null failure gets a fixed description, because there is no message to read.
    String observed = failure == null ? "the element did not take the tap" : failure.getMessage();
    return new FailureContext(code, failure, request.record(), request.record().name(),
        ACTION_LABEL, request.scope().level(), observed, request.trace().attemptedLabels(), Map.of());
  }

  private FailureResolution handle(FailureContext context, MobileTapRequest request) {
    // The first tap handler that claims the code decides the outcome; the shared handlers run only
    // when no tap handler does.
    for (MobileActionFailureHandler handler : mobileTapFailureHandlers.forTap()) {
      if (handler.handles(context.code())) {
        return runGuarded(handler, context, request);
      }
    }
    return failureHandlingService.resolve(context, request.toAttemptContext(), List.of(), sharedFailureHandlers.shared());
  }

  /**
   * Runs one handler, converting a null result or an unexpected throw into {@code FAILED}, so a
   * crashing handler cannot hide the failure of the attempt it was handling.
   */
  private FailureResolution runGuarded(MobileActionFailureHandler handler, FailureContext context,
                                       MobileTapRequest request) {
    try {
      FailureResolution resolution = handler.handle(context, request);
      // A handler that returns null is treated as FAILED, so the switch in recover never gets a
      // null value.
      return resolution == null ? FailureResolution.FAILED : resolution;
    } catch (Exception e) {
      log.error("Handler {} threw while handling {}; reporting the original failure",
          handler.id(), context.code(), e);
      return FailureResolution.FAILED;
    }
  }

  /**
   * Exactly one field is non-null: a conclusion ends the loop, and a mechanism means try again
   * with it.
   */
  private record Outcome(MobileTapResult conclusion, MobileTapService mechanism) {
    static Outcome done(MobileTapResult conclusion) {
      return new Outcome(conclusion, null);
    }

    static Outcome again(MobileTapService mechanism) {
      return new Outcome(null, mechanism);
    }
  }
}
