package com.draralio.testengine.smartexecution.click;

import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.FailureHandlingService;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailure;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureClassifier;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.failure.handler.SharedFailureHandlers;
import com.draralio.testengine.smartexecution.failure.handler.click.ClickFailureHandler;
import com.draralio.testengine.smartexecution.failure.handler.click.ClickFailureHandlers;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.ClickRequest;
import com.draralio.testengine.smartexecution.model.ClickResult;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Clicks an element, recovering from the failures a click is worth recovering
 * from.
 *
 * <p>Each attempt that fails is classified, refined against the element and
 * handed to the failure-handling layer, and the answer is interpreted the
 * same way every time: recovered ends the click successfully; retry-action
 * runs the click again; retry-step ends the click and asks for the element
 * to be found again; failed and aborted move to the next mechanism on the
 * ladder when the failure is one another mechanism may get past, and give up
 * otherwise.
 */
@Log4j2
@RequiredArgsConstructor(onConstructor_ = @Autowired)
@Service
public class ClickActionService {

    private static final String ACTION_LABEL = "click";

    /**
     * The failures for which another click mechanism may succeed where the
     * current one failed.
     */
    private static final Set<SmartExecutionFailureCode> WORTH_CLIMBING_FOR = Set.of(
            SmartExecutionFailureCode.ELEMENT_OBSCURED,
            SmartExecutionFailureCode.NOT_INTERACTABLE,
            SmartExecutionFailureCode.TARGET_OUT_OF_BOUNDS);

    private final ClickMechanismLadderService clickMechanismLadderService;
    private final SmartExecutionFailureClassifier smartExecutionFailureClassifier;
    private final ClickStateRefinementService clickStateRefinementService;
    private final ClickFailureHandlers clickFailureHandlers;
    private final SharedFailureHandlers sharedFailureHandlers;
    private final FailureHandlingService failureHandlingService;

    /**
     * Clicks the element within the attempt bounds, starting with the first
     * mechanism on the ladder.
     *
     * @param request everything the click needs
     * @return the conclusion, naming the failure code on anything but a
     * click
     */
    public ClickResult click(ClickRequest request) {
        ClickService startingMechanism = clickMechanismLadderService.first(request.config());
        return perform(request, startingMechanism);
    }

    private ClickResult perform(ClickRequest request, ClickService startingMechanism) {
        ClickService mechanism = startingMechanism;
        SmartExecutionFailureCode lastCode = null;
        // The bound is three attempts, counted across mechanisms. Escalating to the next rung uses
        // up an attempt instead of starting a fresh count.
        for (int attempt = 1; attempt <= 3; attempt++) {
            // A retry or an escalation is made only while the step has time left.
            if (attempt > 1 && !request.budget().hasRemaining()) {
                return outOfTime(request, mechanism, lastCode);
            }
            try {
                // This check runs inside the try, so a disabled element is classified and resolved
                // the same way as a driver failure.
                requireEnabled(request);
                clickAndCharge(mechanism, request);
                return ClickResult.clicked(mechanism.mechanism());
            } catch (RuntimeException thrown) {
                // lastCode is kept outside the loop so that when all three attempts fail, the
                // result reports the code from the final failure.
                lastCode = codeFor(thrown, request);
                Outcome outcome = recover(thrown, lastCode, mechanism, request);
                // Outcome always has exactly one field set. A non-null conclusion ends the click,
                // and anything else carries the mechanism for the next attempt.
                if (outcome.conclusion() != null) {
                    return outcome.conclusion();
                }
                mechanism = outcome.mechanism();
            }
        }
        // This only runs when every attempt ended in retry-action or escalation. Any other
        // resolution returns from inside the loop.
        log.error("Gave up clicking after {} attempts", 3);
        return ClickResult.failed(lastCode, mechanism.mechanism(),
                "the element did not accept the click after 3 attempts");
    }

    /**
     * Refuses to click a disabled control when the config asks for the click
     * to be verified, since a disabled control absorbs a click without any
     * error.
     *
     * @param request the click, carrying the config that decides this
     */
    private void requireEnabled(ClickRequest request) {
        SmartExecutionConfig config = request.config();
        if (!config.verifyPerformed()) {
            return;
        }
        WebElement element = request.element();
        if (element.isEnabled()) {
            return;
        }
        log.info("Element {} is disabled, so a click on it would be absorbed", request.record().name());
        throw new SmartExecutionFailure(SmartExecutionFailureCode.ELEMENT_DISABLED,
                "the element is disabled, so the click would have no effect");
    }

    /**
     * Reports a click the budget cut short, marking the trace as out of
     * budget.
     *
     * @param request        the click the budget cut short
     * @param mechanism      the mechanism that was about to be tried
     * @param lastCode       the last thing that actually went wrong, or null
     *                       if nothing did
     * @return the failed conclusion
     */
    private ClickResult outOfTime(ClickRequest request, ClickService mechanism, SmartExecutionFailureCode lastCode) {
        ExecutionTrace executionTrace = request.trace();
        executionTrace.attribute("budget_exhausted", true);
        // BUDGET_EXHAUSTED is reported only when nothing failed before time ran out. Otherwise the
        // real failure takes precedence.
        SmartExecutionFailureCode reported = lastCode == null ? SmartExecutionFailureCode.BUDGET_EXHAUSTED : lastCode;
        log.warn("No time left to click; reporting {}", reported);
        return ClickResult.failed(reported, mechanism.mechanism(),
                "the step ran out of time before the click landed");
    }

    /**
     * Clicks and charges the elapsed time, trace entry included.
     *
     * @param clickMechanism the mechanism to use
     * @param request        the click
     */
    private void clickAndCharge(ClickService clickMechanism, ClickRequest request) {
        long startedAt = System.currentTimeMillis();
        try {
            clickMechanism.click(request);
            // The attempt is recorded before the trace attributes are set, so its time is charged
            // even if setting an attribute throws.
            record(request, clickMechanism, startedAt, "clicked the element", true);
            ExecutionTrace executionTrace = request.trace();
            executionTrace.attribute("mechanism_used", clickMechanism.mechanism().name());
            // A mechanism that is not hit-tested may have clicked something a user could not
            // reach. The trace is flagged so a pass is read with that in mind.
            if (!clickMechanism.mechanism().isHitTested()) {
                executionTrace.attribute("js_fidelity_caveat", true);
            }
        } catch (RuntimeException failed) {
            // The failed attempt is charged and recorded before the exception is rethrown, so
            // failures still use up the budget.
            record(request, clickMechanism, startedAt, "could not click the element", false);
            throw failed;
        }
    }

    /**
     * Charges one attempt's time to the budget and records the attempt in
     * the trace.
     *
     * @param request   the click, for its budget and trace
     * @param clickMechanism  the mechanism that was just tried
     * @param startedAt the time the attempt started
     * @param outcome   a short description of what this attempt did
     * @param succeeded whether the attempt landed
     */
    private void record(ClickRequest request, ClickService clickMechanism, long startedAt, String outcome,
                        boolean succeeded) {
        // Wall-clock milliseconds are used here. If the clock jumps backwards the result can be
        // negative, and charge ignores it.
        Duration took = Duration.ofMillis(System.currentTimeMillis() - startedAt);
        request.budget().charge(took);
        request.trace().record(TracePhase.CLICK, clickMechanism.mechanism().name(), outcome, took, succeeded);
    }

    /**
     * Decides what ended the attempt and refines it against the element.
     *
     * @param thrown   the raw failure
     * @param request  the click, for the element in question
     * @return the code to resolve against
     */
    private SmartExecutionFailureCode codeFor(RuntimeException thrown, ClickRequest request) {
        SmartExecutionFailureCode classified = smartExecutionFailureClassifier.classify(thrown);
        // Refinement can replace NOT_INTERACTABLE with RERENDER_CHURN or ELEMENT_DISABLED. The
        // handlers and the climbing check see the refined code.
        return clickStateRefinementService.refine(classified, request);
    }

    /**
     * Hands the failure to its handler and interprets the answer.
     *
     * @param thrown   the raw failure
     * @param code     what ended the attempt
     * @param mechanism the mechanism that failed
     * @param request  the click
     * @return why the loop is continuing, or how it ended
     */
    private Outcome recover(RuntimeException thrown, SmartExecutionFailureCode code, ClickService mechanism,
                            ClickRequest request) {
        FailureContext failure = failureContext(code, thrown, request);
        String detail = thrown.getMessage();
        return switch (handle(failure, request)) {
            // A recovered resolution is reported as clicked by the mechanism that failed. The
            // handler's own action is not recorded as a separate mechanism.
            case RECOVERED -> Outcome.done(ClickResult.clicked(mechanism.mechanism()));
            case RETRY_ACTION -> Outcome.again(mechanism);
            case RETRY_STEP -> Outcome.done(ClickResult.needsRefind(code, mechanism.mechanism(), detail));
            case FAILED, ABORTED -> climbOrFail(code, mechanism, detail, request);
        };
    }

    /**
     * Decides whether the failed click gets another mechanism before it gets
     * reported.
     *
     * @param code      what went wrong with this click
     * @param mechanism the mechanism that failed it
     * @param detail    what the driver said
     * @param request   the click
     * @return the next attempt, or the conclusion to report
     */
    private Outcome climbOrFail(SmartExecutionFailureCode code, ClickService mechanism, String detail,
                                ClickRequest request) {
        // Only obscured, not-interactable and out-of-bounds failures escalate. Every other code,
        // including ELEMENT_DISABLED, ends the click on this mechanism.
        if (!WORTH_CLIMBING_FOR.contains(code)) {
            return Outcome.done(ClickResult.failed(code, mechanism.mechanism(), detail));
        }
        ActionMechanism current = mechanism.mechanism();
        ClickService next = clickMechanismLadderService.after(current, request.config());
        if (next == null) {
            return Outcome.done(ClickResult.failed(code, current, detail));
        }
        log.info("Recovery could not make {} work on {}; escalating to {}",
                current, request.record().name(), next.mechanism());
        return Outcome.again(next);
    }

    private FailureContext failureContext(SmartExecutionFailureCode code, RuntimeException thrown, ClickRequest request) {
        String observed = thrown == null ? "the element did not take the click" : thrown.getMessage();
        return new FailureContext(code, thrown, request.record(), request.record().name(), ACTION_LABEL,
                request.scope().level(), observed, request.trace().attemptedLabels(), Map.of());
    }

    /**
     * Consults the action's own handlers first and hands to generic
     * resolution only when none of them answers.
     *
     * @param failure what went wrong
     * @param request the click
     * @return how the failure was resolved
     */
    private FailureResolution handle(FailureContext failure, ClickRequest request) {
        // The first click handler whose handles() accepts the code wins, so the order of
        // forClick() decides precedence. Shared handlers are never consulted once a click handler
        // matches.
        for (ClickFailureHandler handler : clickFailureHandlers.forClick()) {
            if (handler.handles(failure.code())) {
                return runGuarded(handler, failure, request);
            }
        }
        return failureHandlingService.resolve(failure, request.toAttemptContext(), List.of(),
                sharedFailureHandlers.shared());
    }

    /**
     * Runs a handler without letting a handler fault replace the original
     * failure it was meant to explain.
     *
     * @param handler the handler to run
     * @param failure what went wrong
     * @param request the click
     * @return the resolution, or {@link FailureResolution#FAILED} when the
     * handler throws or returns nothing
     */
    private FailureResolution runGuarded(ClickFailureHandler handler, FailureContext failure, ClickRequest request) {
        try {
            FailureResolution resolution = handler.handle(failure, request);
            return resolution == null ? FailureResolution.FAILED : resolution;
        } catch (Exception handlerFault) {
            log.error("Handler {} threw while handling {}; reporting the original failure",
                    handler.id(), failure.code(), handlerFault);
            return FailureResolution.FAILED;
        }
    }

    /**
     * What the last attempt led to.
     *
     * <p>Exactly one field is set, which is how the loop tells an attempt that
     * should run again apart from a conclusion it should return.
     */
    private record Outcome(ClickResult conclusion, ClickService mechanism) {

        static Outcome again(ClickService mechanism) {
            return new Outcome(null, mechanism);
        }

        static Outcome done(ClickResult conclusion) {
            return new Outcome(conclusion, null);
        }
    }
}
