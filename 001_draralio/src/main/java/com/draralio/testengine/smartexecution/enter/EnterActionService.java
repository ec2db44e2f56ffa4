package com.draralio.testengine.smartexecution.enter;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.enter.state.EnterStateRefinementService;
import com.draralio.testengine.smartexecution.enter.state.MaxLengthProbe;
import com.draralio.testengine.smartexecution.enter.state.RefireSafetyProbe;
import com.draralio.testengine.smartexecution.enter.typing.TypingMechanismLadderService;
import com.draralio.testengine.smartexecution.enter.typing.TypingService;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.FailureHandlingService;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailure;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureClassifier;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.failure.handler.SharedFailureHandlers;
import com.draralio.testengine.smartexecution.failure.handler.enter.EnterFailureHandler;
import com.draralio.testengine.smartexecution.failure.handler.enter.EnterFailureHandlers;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.model.EnterResult;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.ReadBackResult;
import com.draralio.testengine.smartexecution.trace.TracePhase;
import com.draralio.testengine.smartexecution.verify.FieldValueComparator;
import com.draralio.testengine.smartexecution.verify.FieldValueReadBackService;
import com.draralio.testengine.smartexecution.verify.StateVerificationService;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Enters a test data value into a field, then, when verification is enabled,
 * confirms it by reading the field back.
 *
 * <ol>
 *   <li><b>Type.</b> Type with the first mechanism of the ladder, handing each
 *       failure to the failure handlers.</li>
 *   <li><b>Confirm.</b> Read the field back; when it does not hold the value, let
 *       the handlers recover or climb to the next typing mechanism, for a bounded
 *       number of rounds and while the budget lasts.</li>
 * </ol>
 *
 * <p>When confirmation is switched off for this step there is no read-back, only
 * the statement that the typing did not fail.
 */
@Service
@RequiredArgsConstructor(onConstructor_ = @Autowired)
@Log4j2
public class EnterActionService {

    /** Names this action in failure contexts. */
    private static final String ACTION_LABEL = "enter test data";

    /** Upper bound on read-back rounds. */
    private static final long READ_BACK_CAP = 8;

    private final TypingMechanismLadderService typingMechanismLadderService;
    private final SmartExecutionFailureClassifier smartExecutionFailureClassifier;
    private final EnterStateRefinementService enterStateRefinementService;
    private final EnterFailureHandlers enterFailureHandlers;
    private final SharedFailureHandlers sharedFailureHandlers;
    private final FailureHandlingService failureHandlingService;
    private final StateVerificationService stateVerificationService;
    private final FieldValueReadBackService fieldValueReadBackService;
    private final FieldValueComparator fieldValueComparator;
    private final MaxLengthProbe maxLengthProbe;
    private final RefireSafetyProbe refireSafetyProbe;

    /**
     * Enters the value and decides whether the step can be ticked.
     */
    public EnterResult enter(EnterRequest request) {
        // The same mechanism is passed to confirm, so a fix-up during confirmation climbs the
        // ladder from the mechanism that did the typing.
        TypingService mechanism = typingMechanismLadderService.first(request.config());

        // Type first, confirm second.
        EnterResult typed = type(request, mechanism);
        // A step that never typed is returned as is; reading back a field that was never filled
        // would only report a mismatch that hides the real failure code.
        if (!typed.isTyped()) {
            return typed;
        }
        return confirm(request, mechanism);
    }

    // =================================================================================
    // 1. TYPING
    // =================================================================================

    /**
     * Types the value with the given mechanism, up to three attempts. Each failure is
     * classified and handed to the failure handlers, whose resolution either ends the
     * step or asks for another attempt.
     */
    private EnterResult type(EnterRequest request, TypingService mechanism) {
        SmartExecutionFailureCode lastCode = null;
        // Every attempt retypes with this same mechanism; climbing to another mechanism happens
        // only during confirmation.
        int attempts = 3;

        for (int attemptNumber = 1; attemptNumber <= attempts; attemptNumber++) {
            // A retry is made only while the step has time left.
            if (attemptNumber > 1 && !request.budget().hasRemaining()) {
                return outOfTime(request, mechanism, lastCode);
            }
            try {
                typeAndCharge(mechanism, request);
                return EnterResult.typed(mechanism.mechanism());
            } catch (RuntimeException thrown) {
                // The code is kept across attempts so that, when all three fail, the result
                // carries the most recent classified cause, never null after the loop.
                lastCode = codeFor(thrown, request);
                // A null conclusion means RETRY_ACTION, so the loop goes on; any other resolution
                // ends typing at once, even on the first attempt.
                EnterResult conclusion = runRecovery(thrown, lastCode, mechanism, request);
                if (conclusion != null) {
                    return conclusion;
                }
            }
        }

        log.error("Gave up entering data after {} attempts", attempts);
        return EnterResult.failed(lastCode, mechanism.mechanism(),
                "the field did not accept the value after 3 attempts");
    }

    /**
     * The budget ran out before the value could be entered. Reports the last failure
     * code when there is one, otherwise {@code BUDGET_EXHAUSTED}.
     */
    private EnterResult outOfTime(EnterRequest request, TypingService mechanism,
                                  SmartExecutionFailureCode lastCode) {

        // The trace flag is set before the result is built, so the trace shows the exhaustion even
        // when a more specific failure code is reported.
        request.trace().attribute("budget_exhausted", true);

        // A real failure code from an earlier attempt is worth more than the generic exhaustion
        // code, so it wins when there is one.
        SmartExecutionFailureCode reported = lastCode == null
                ? SmartExecutionFailureCode.BUDGET_EXHAUSTED
                : lastCode;

        log.warn("No time left to enter the value; reporting {}", reported);
        return EnterResult.failed(reported, mechanism.mechanism(),
                "the step ran out of time before the value could be entered");
    }

    /**
     * Types once, charges the time it took to the budget and records it in the trace.
     */
    private void typeAndCharge(TypingService typingMechanism, EnterRequest request) {
        long startedAt = System.currentTimeMillis();
        try {
            typingMechanism.type(request);
            // Recording comes before the trace attributes so the budget is charged even if writing
            // an attribute throws.
            record(request, typingMechanism, startedAt, "entered the value", true);

            request.trace().attribute("mechanism_used", typingMechanism.mechanism().name());
            // Only the JavaScript mechanism gets this caveat flag; every other mechanism leaves it
            // unset.
            if (typingMechanism.mechanism() == ActionMechanism.JAVASCRIPT) {
                request.trace().attribute("js_fidelity_caveat", true);
            }
        } catch (RuntimeException failed) {
            // The attempt is recorded whether or not it held up.
            record(request, typingMechanism, startedAt, "could not enter the value", false);
            // The same exception is rethrown so that type() can classify it; the time spent has
            // already been charged.
            throw failed;
        }
    }

    /** Charges the budget for one attempt and records it in the trace. */
    private void record(EnterRequest request, TypingService mechanism, long startedAt,
                        String outcome, boolean succeeded) {

        // Wall-clock milliseconds are used, so a clock change during an attempt can make this
        // duration wrong or negative.
        Duration took = Duration.ofMillis(System.currentTimeMillis() - startedAt);
        request.budget().charge(took);

        request.trace().record(TracePhase.ENTER, mechanism.mechanism().name(), outcome,
                took, succeeded);
    }

    /**
     * Classifies an attempt that threw, and refines the code with what is known
     * about the enter state.
     */
    private SmartExecutionFailureCode codeFor(RuntimeException thrown, EnterRequest request) {
        // Refinement runs after classification, so the enter state can narrow a generic code into
        // one the enter handlers claim.
        return enterStateRefinementService.refine(smartExecutionFailureClassifier.classify(thrown),
                request);
    }

    /**
     * Asks the handlers whether they can fix what was thrown, and reports how it
     * went: {@code null} to try again, where the step has nothing yet to report.
     */
    private EnterResult runRecovery(RuntimeException thrown, SmartExecutionFailureCode code,
                                    TypingService mechanism, EnterRequest request) {
        FailureContext failure = failureContext(code, thrown, request);
        String detail = plainly(code);

        // The switch covers every resolution, so a new FailureResolution constant has to be placed
        // here before this compiles.
        return switch (handle(failure, request)) {
            // The handler fixed the field; the value counts as typed.
            case RECOVERED    -> EnterResult.typed(mechanism.mechanism());
            case RETRY_ACTION -> null;
            // RETRY_STEP reports that the element should be found again rather than retyped on the
            // current reference.
            case RETRY_STEP   -> EnterResult.needsRefind(code, mechanism.mechanism(), detail);
            case FAILED, ABORTED -> EnterResult.failed(code, mechanism.mechanism(), detail);
        };
    }

    /**
     * The code's described cause, or its name when it has none.
     */
    private String plainly(SmartExecutionFailureCode code) {
        String described = code.getCause();
        // A blank cause falls back to the enum name, so the detail text is never empty.
        return described == null || described.isBlank()
                ? code.name()
                : described;
    }

    /**
     * Builds the failure this step's handlers are asked about.
     */
    private FailureContext failureContext(SmartExecutionFailureCode code,
                                          RuntimeException thrown, EnterRequest request) {
        // Without an exception the failure came from the read-back.
        String observed = thrown == null
                ? "the field did not hold the value"
                : plainly(code);
        // Map.of() gives the handlers an empty, unmodifiable extra map; a handler that tries to
        // add to it will throw.
        return new FailureContext(code, thrown, request.record(), request.record().name(),
                ACTION_LABEL, request.scope().level(), observed,
                request.trace().attemptedLabels(), Map.of());
    }

    /**
     * Consults the enter handlers first, and where none claims the failure, the
     * shared handlers.
     */
    private FailureResolution handle(FailureContext failure, EnterRequest request) {
        // The first enter handler that claims the code decides alone; the shared handlers are not
        // consulted after it, even when it returns FAILED.
        for (EnterFailureHandler handler : enterFailureHandlers.forEnter()) {
            if (handler.handles(failure.code())) {
                return runGuarded(handler, failure, request);
            }
        }
        // The shared path gets an empty list for its first set of handlers, so only the shared
        // handlers take part.
        return failureHandlingService.resolve(failure, request.toAttemptContext(),
                List.of(), sharedFailureHandlers.shared());
    }

    /**
     * Runs an enter handler and survives it.
     *
     * <p>A {@link SmartExecutionFailure} thrown by the handler is passed on; any other
     * exception, or a {@code null} resolution, is reported as {@code FAILED}.
     */
    private FailureResolution runGuarded(EnterFailureHandler handler, FailureContext failure,
                                         EnterRequest request) {
        try {
            FailureResolution resolution = handler.handle(failure, request);
            // A null resolution is treated as FAILED so the switch in runRecovery never meets
            // null.
            return resolution == null ? FailureResolution.FAILED : resolution;
        } catch (SmartExecutionFailure diagnosed) {
            log.info("Handler {} concluded the failure is {} instead", handler.id(),
                    diagnosed.getCode());
            // A diagnosed failure escapes enter() entirely; it is not turned into an EnterResult
            // here.
            throw diagnosed;
        } catch (Exception handlerFault) {
            log.error("Handler {} threw while handling {}; reporting the original failure",
                    handler.id(), failure.code(), handlerFault);
            return FailureResolution.FAILED;
        }
    }

    // =================================================================================
    // 2. CONFIRMATION
    // =================================================================================

    /**
     * Reads the field back and decides whether the value took.
     *
     * <p>With verification switched off there is nothing to confirm against, so the
     * result only states that the typing did not fail. Otherwise each failed
     * read-back is handed to the handlers or answered by retyping with the next
     * mechanism, within the allowed rounds and budget.
     */
    private EnterResult confirm(EnterRequest request, TypingService typedWith) {
        // With verification off the step counts as typed on the typing alone, with no round or
        // budget check.
        if (!stateVerificationService.shouldVerify(request.config(), request.trace())) {
            return EnterResult.typed(typedWith.mechanism());
        }

        TypingService mechanism = typedWith;
        // Both the round limit and the remaining budget are checked again before every round, so a
        // retype that uses up the budget stops the loop.
        for (int round = 1;
             round <= allowedRounds(request) && request.budget().hasRemaining();
             round++) {

            ReadBackResult observed = readFieldBack(request);
            if (observed.passed()) {
                return confirmed(request, mechanism, observed);
            }

            // Retyping is not safe for this element; report what was read.
            if (!refireSafetyProbe.allowsRefire(request.element())) {
                return EnterResult.failed(observed.failureCode(), mechanism.mechanism(),
                        observed.describe());
            }

            // The returned mechanism has already typed again, unless it is the same one after a
            // RECOVERED handler.
            TypingService next = recoverOrClimb(request, mechanism, observed);
            if (next == null) {
                // Nothing left to try, or the next mechanism refused the value.
                return EnterResult.failed(observed.failureCode(), mechanism.mechanism(),
                        observed.describe());
            }
            // Later rounds and the final result report the new mechanism, not the one that typed
            // first.
            mechanism = next;
        }

        StepBudget budget = request.budget();
        // The loop ending because of the budget is told apart from it ending on the round limit;
        // only the latter earns one more read.
        if (!budget.hasRemaining()) {
            // The value was typed; what is missing is the confirmation.
            request.trace().attribute("budget_exhausted", true);
            log.error("Ran out of time before the field could be confirmed");

            return EnterResult.failed(SmartExecutionFailureCode.BUDGET_EXHAUSTED,
                    mechanism.mechanism(),
                    "the step ran out of time before the value could be confirmed");
        }

        // The loop's last round may have retyped without reading back, so one extra read confirms
        // that final retype.
        ReadBackResult last = readFieldBack(request);
        if (last.passed()) {
            return confirmed(request, mechanism, last);
        }
        log.error("The field never held the value after {} rounds", READ_BACK_CAP);
        return EnterResult.failed(last.failureCode(), mechanism.mechanism(), last.describe());
    }

    /** The number of read-back rounds allowed. */
    private int allowedRounds(EnterRequest request) {
        SmartExecutionConfig config = request.config();
        // One first read plus the configured retries, capped.
        long configured = config.getRetryOnVerifyFail() + 1L;
        return (int) Math.min(configured, READ_BACK_CAP);
    }

    /**
     * One read-back round: reads the field, compares it with the data, and lets the
     * max-length probe account for a field limit.
     */
    private ReadBackResult readFieldBack(EnterRequest request) {
        StateVerificationService.VerificationScope scope =
                new StateVerificationService.VerificationScope(request.trace(), request.budget());

        ReadBackResult observed = stateVerificationService.verify(request.data(),
                () -> fieldValueReadBackService.read(request), fieldValueComparator, scope);

        // A mismatch caused by the field's own size limit is told apart here.
        ReadBackResult refined = maxLengthProbe.accountForLimit(observed, request);
        // The trace attribute is written only when the probe changed the outcome, so its presence
        // means the field limit explained the mismatch.
        if (refined.outcome() != observed.outcome()) {
            request.trace().attribute("read_back_result", refined.outcome().name());
        }
        return refined;
    }

    /** The value held. A pass with a reservation is logged. */
    private EnterResult confirmed(EnterRequest request, TypingService mechanism,
                                  ReadBackResult observed) {
        // A pass with a reservation still counts as typed; only a log line notes the difference.
        if (observed.passedWithReservation()) {
            log.info("Field {} holds the value, though not unchanged: {}",
                    request.record().name(), observed.describe());
        }
        return EnterResult.typed(mechanism.mechanism());
    }

    /**
     * The field is not holding the value.
     *
     * <p>The handlers get the first chance to recover; when none does, the value is
     * retyped with the next mechanism on the ladder.
     *
     * @return the mechanism to retype with, or {@code null} when there is nothing
     *         left to try and the failure should be reported as is.
     */
    private TypingService recoverOrClimb(EnterRequest request, TypingService mechanism,
                                         ReadBackResult observed) {
        // A null exception makes failureContext describe this as a read-back mismatch instead of
        // using the code's cause.
        FailureContext failure = failureContext(observed.failureCode(), null, request);
        if (handle(failure, request) == FailureResolution.RECOVERED) {
            // After a recovery the same mechanism is kept and nothing is retyped here; the next
            // round's read checks whether the fix held.
            return mechanism;
        }

        TypingService nextMechanism =
                typingMechanismLadderService.after(mechanism.mechanism(), request.config());
        if (nextMechanism == null) {
            log.error("Nothing left to try for {}: {}", request.record().name(),
                    observed.describe());
            return null;
        }

        try {
            typeAndCharge(nextMechanism, request);
            return nextMechanism;
        } catch (RuntimeException refused) {
            log.info("{} refused the value as well; reporting the state that caused it",
                    nextMechanism.mechanism(), refused);
            return null;
        }
    }
}
