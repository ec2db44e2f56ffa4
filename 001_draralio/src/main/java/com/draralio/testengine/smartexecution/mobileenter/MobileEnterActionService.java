/*
 * Types a value into a mobile element, moving up a ladder of typing mechanisms when one fails.
 * type takes the first mechanism from the ladder service, and perform then makes at most three
 * attempts. Each attempt goes through typeAndCharge, which charges the elapsed time to the
 * request's budget and records a trace step whether it succeeds or throws. On a failure, the
 * exception is classified and refined into a code, and handlers turn it into a resolution. recover
 * then makes that either a final result or the mechanism for the next attempt. The budget is
 * checked before every attempt after the first.
 */
package com.draralio.testengine.smartexecution.mobileenter;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.FailureHandlingService;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureClassifier;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.failure.handler.SharedFailureHandlers;
import com.draralio.testengine.smartexecution.failure.handler.mobile.MobileDeviceFailureHandler;
import com.draralio.testengine.smartexecution.failure.handler.mobileenter.MobileEnterFailureHandlers;
import com.draralio.testengine.smartexecution.mobile.MobilePlatform;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.MobileEnterRequest;
import com.draralio.testengine.smartexecution.model.MobileEnterResult;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class MobileEnterActionService {

	private static final String ACTION_LABEL = "enter";

	/**
	 * Retries and escalations share this count. For example, a RETRY_ACTION on attempt 1 and an
	 * escalation on attempt 2 leave only attempt 3 for the new rung.
	 */
	private static final int MAX_ACTION_ATTEMPTS = 3;

	// Failures for which a different typing mechanism could plausibly succeed.
	private static final Set<SmartExecutionFailureCode> WORTH_CLIMBING_FOR = Set.of(
			SmartExecutionFailureCode.NOT_INTERACTABLE,
			SmartExecutionFailureCode.ELEMENT_OBSCURED,
			SmartExecutionFailureCode.INVALID_STATE
	);

	private final MobileEnterMechanismLadderService mobileEnterMechanismLadderService;
	private final SmartExecutionFailureClassifier smartExecutionFailureClassifier;
	private final MobileEnterStateRefinementService mobileEnterStateRefinementService;
	private final MobileEnterFailureHandlers mobileEnterFailureHandlers;
	private final SharedFailureHandlers sharedFailureHandlers;
	private final FailureHandlingService failureHandlingService;

	/**
	 * first() throws IllegalStateException when the config leaves no usable mechanism. That
	 * exception escapes directly and never reaches the recovery loop.
	 */
	public MobileEnterResult type(MobileEnterRequest request) {
		MobileEnterService mechanism = mobileEnterMechanismLadderService.first(request.config());
		return perform(request, mechanism);
	}

	/**
	 * lastCode is set by every failed attempt. If all attempts are used, the result carries the
	 * mechanism held at loop end, which after an escalation on attempt 3 is the rung chosen but
	 * not yet run.
	 */
	private MobileEnterResult perform(MobileEnterRequest request, MobileEnterService startingMechanism) {
		MobileEnterService mechanism = startingMechanism;
		SmartExecutionFailureCode lastCode = null;
		for (int attempt = 1; attempt <= MAX_ACTION_ATTEMPTS; attempt++) {
			// A retry or an escalation is made only while the step has time left.
			if (attempt > 1 && !request.budget().hasRemaining()) {
				return outOfTime(request, mechanism, lastCode);
			}
			try {
				typeAndCharge(mechanism, request);
				return MobileEnterResult.typed(mechanism.mechanism());
			} catch (RuntimeException thrown) {
				lastCode = codeFor(thrown);
				Outcome outcome = recover(thrown, lastCode, mechanism, request);
				// A non-null conclusion ends the step at once. Otherwise the returned mechanism,
				// the same one or the next rung, is used on the next attempt.
				if (outcome.conclusion() != null) {
					return outcome.conclusion();
				}
				mechanism = outcome.mechanism();
			}
		}
		log.error("Gave up typing after {} attempts", MAX_ACTION_ATTEMPTS);
		return MobileEnterResult.failed(lastCode, mechanism.mechanism(),
				"the field did not accept the value after " + MAX_ACTION_ATTEMPTS + " attempts");
	}

	/**
	 * Marks budget_exhausted in the trace and reports the last real failure code, so the cause
	 * stays visible. BUDGET_EXHAUSTED is used only when no code was recorded.
	 */
	private MobileEnterResult outOfTime(MobileEnterRequest request, MobileEnterService mechanism,
										SmartExecutionFailureCode lastCode) {
		ExecutionTrace executionTrace = request.trace();
		executionTrace.attribute("budget_exhausted", true);
		SmartExecutionFailureCode reported = lastCode == null
				? SmartExecutionFailureCode.BUDGET_EXHAUSTED : lastCode;
		log.warn("No time left to type; reporting {}", reported);
		return MobileEnterResult.failed(reported, mechanism.mechanism(),
				"the step ran out of time before the value was entered");
	}

	/**
	 * On both paths the time is charged and a trace step recorded before anything else, so failed
	 * attempts also use up budget. The mechanism_used and platform attributes are written only
	 * after a successful type.
	 */
	private void typeAndCharge(MobileEnterService enterMechanism, MobileEnterRequest request) {
		long startedAt = System.currentTimeMillis();
		try {
			enterMechanism.type(request);
			record(request, enterMechanism, startedAt, "entered the value", true);
			ExecutionTrace executionTrace = request.trace();
			executionTrace.attribute("mechanism_used", enterMechanism.mechanism().name());
			executionTrace.attribute("platform", MobilePlatform.nameOf(request.driver()));
		} catch (RuntimeException failed) {
			record(request, enterMechanism, startedAt, "could not enter the value", false);
			throw failed;
		}
	}

	/**
	 * took runs from the attempt's start to now, so it covers the mechanism's own work, including
	 * any dwell tap.
	 */
	private void record(MobileEnterRequest request, MobileEnterService mechanism,
						long startedAt, String outcome, boolean succeeded) {
		Duration took = Duration.ofMillis(System.currentTimeMillis() - startedAt);
		request.budget().charge(took);
		request.trace().record(TracePhase.ENTER, mechanism.mechanism().name(), outcome, took, succeeded);
	}

	/**
	 * The classifier's raw code is passed through the enter-specific refinement. The refined code
	 * is what handlers, WORTH_CLIMBING_FOR and the result all see.
	 */
	private SmartExecutionFailureCode codeFor(RuntimeException thrown) {
		SmartExecutionFailureCode classified = smartExecutionFailureClassifier.classify(thrown);
		return mobileEnterStateRefinementService.refine(classified);
	}

	/**
	 * RECOVERED counts as typed with the current mechanism, and RETRY_ACTION repeats the same
	 * mechanism. FAILED and ABORTED go on to climbOrFail, which may still escalate.
	 */
	private Outcome recover(RuntimeException thrown, SmartExecutionFailureCode code,
							MobileEnterService mechanism, MobileEnterRequest request) {
		FailureContext failure = failureContext(code, thrown, request);
		String detail = thrown.getMessage();
		return switch (handle(failure, request)) {
			case RECOVERED -> Outcome.done(MobileEnterResult.typed(mechanism.mechanism()));
			case RETRY_ACTION -> Outcome.again(mechanism);
			//RETRY_STEP hands back to the caller so the element is found again.
			case RETRY_STEP -> Outcome.done(MobileEnterResult.needsRefind(code, mechanism.mechanism(), detail));
			case FAILED, ABORTED -> climbOrFail(code, mechanism, detail, request);
		};
	}

	/**
	 * Escalation happens only for codes in WORTH_CLIMBING_FOR. For example, with the default
	 * ladder, NOT_INTERACTABLE on NATIVE moves to W3C_DWELL, but the same code on W3C_DWELL fails
	 * because it is the last rung.
	 */
	private Outcome climbOrFail(SmartExecutionFailureCode code, MobileEnterService mechanism,
								String detail, MobileEnterRequest request) {
		if (!WORTH_CLIMBING_FOR.contains(code)) {
			return Outcome.done(MobileEnterResult.failed(code, mechanism.mechanism(), detail));
		}
		ActionMechanism current = mechanism.mechanism();
		MobileEnterService next = mobileEnterMechanismLadderService.after(current, request.config());
		if (next == null) {
			return Outcome.done(MobileEnterResult.failed(code, current, detail));
		}
		log.info("Recovery could not make {} work on {}; escalating to {}",
				current, request.record().name(), next.mechanism());
		return Outcome.again(next);
	}

	private FailureContext failureContext(SmartExecutionFailureCode code, RuntimeException thrown,
										  MobileEnterRequest request) {
		// The fallback text covers a null throwable. The extra-details map passed to the context
		// is always empty here.
		String observed = thrown == null ? "the field did not take the value" : thrown.getMessage();
		return new FailureContext(code, thrown, request.record(), request.record().name(), ACTION_LABEL,
				request.scope().level(), observed, request.trace().attemptedLabels(), Map.of());
	}

	//The enter-specific handlers are consulted first; the shared ones only when none of them
	//handles the code.
	private FailureResolution handle(FailureContext failure, MobileEnterRequest request) {
		// Only the first enter handler whose handles() accepts the code runs. Even if it returns
		// FAILED, the later enter handlers and the shared handlers are not tried.
		for (MobileDeviceFailureHandler handler : mobileEnterFailureHandlers.forEnter()) {
			if (handler.handles(failure.code())) {
				return runGuarded(handler, failure, request);
			}
		}
		// This is reached only when no enter handler claims the code. It passes an empty list
		// alongside the shared handlers.
		return failureHandlingService.resolve(failure, request.toAttemptContext(), List.of(),
				sharedFailureHandlers.shared());
	}

	//A handler that throws or returns null counts as FAILED.
	private FailureResolution runGuarded(MobileDeviceFailureHandler handler, FailureContext failure,
										 MobileEnterRequest request) {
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
	 * Exactly one field is set. A non-null conclusion stops the loop, and otherwise mechanism is
	 * the one to try next.
	 */
	private record Outcome(MobileEnterResult conclusion, MobileEnterService mechanism) {

		static Outcome again(MobileEnterService mechanism) {
			return new Outcome(null, mechanism);
		}

		static Outcome done(MobileEnterResult conclusion) {
			return new Outcome(conclusion, null);
		}
	}
}
