package com.draralio.testengine.smartexecution.boundary;

import com.draralio.testengine.constants.NlpSnippetResult;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.StepResultMetadataEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.FailureMessageCatalog;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.ExecutionPath;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Log4j2
@Component
@AllArgsConstructor(onConstructor = @__(@Autowired))
public class StepResultMapper {

	// Failures on which a condition step reports that its condition was not met
	// rather than a failure
	private static final Set<SmartExecutionFailureCode> CONDITION_NOT_MET = Set.of(SmartExecutionFailureCode.ELEMENT_NOT_FOUND,
			SmartExecutionFailureCode.ABSENT, SmartExecutionFailureCode.WRONG_SCREEN,
			SmartExecutionFailureCode.ACTION_TIMEOUT, SmartExecutionFailureCode.INVALID_STATE);

	private static final String METADATA_KEY = "smart_execution";

	private static final String CLASSIC_REASON = "classic_reason";

	private final FailureMessageCatalog failureMessageCatalog;

	/**
	 * Marks the step succeeded and attaches the trace to the step's metadata.
	 *
	 * @return the outcome the base class returns to the step executor
	 */
	public NlpSnippetResult recordSuccess(TestCaseStepResult result, ExecutionTrace trace, String message) {
		result.transitionResult(ResultConstant.SUCCESS);
		result.setMessage(message);
		attachTrace(result, trace);
		return NlpSnippetResult.SUCCESS;
	}

	/**
	 * Marks the step failed from a classified failure, or — on a condition step, for the few codes whose
	 * reaction is "not met" — succeeded, reported as {@link NlpSnippetResult#CONDITION_FAILED}.
	 * The error code is always the failure's.
	 *
	 * @return the outcome, and the message, the base class returns to the step executor
	 */
	public SmartFailureReport recordFailure(TestCaseStepResult result, FailureContext failure, ExecutionTrace trace, boolean conditionStep) {
		// The message is settled first, so the result and the report carry the same text.
		String message = guaranteeMessage(failure, trace);
		SmartExecutionFailureCode failureCode = failure.code();
		ErrorCodes errorCode = failureCode.getErrorCode();
		result.setMessage(message);
		// The numeric error code is written even when a condition step ends as succeeded.
		result.setErrorCode(errorCode.getErrorCode());
		attachTrace(result, trace);
		attachCause(result, failure);
		// A condition step that was not met is stored as SUCCESS but reported as CONDITION_FAILED,
		// so the executor can branch without a failed step.
		if (conditionStep && CONDITION_NOT_MET.contains(failureCode)) {
			result.transitionResult(ResultConstant.SUCCESS);
			return new SmartFailureReport(NlpSnippetResult.CONDITION_FAILED, message, errorCode);
		}
		result.transitionResult(ResultConstant.FAILURE);
		return new SmartFailureReport(NlpSnippetResult.FAILED, message, errorCode);
	}

	/**
	 * Renders the failure's message, and guarantees one: a rendering that throws
	 * or comes out blank falls back to a message built from the failure code.
	 */
	private String guaranteeMessage(FailureContext failure, ExecutionTrace trace) {
		try {
			String rendered = failureMessageCatalog.render(failure, trace);
			// A blank rendering counts as missing, so the step never ends without a message.
			if (rendered == null || rendered.isBlank()) {
				log.error("Message for {} rendered empty; using the fallback", failure.code());
			} else {
				return rendered;
			}
		} catch (Exception renderFault) {
			log.error("Message for {} could not be rendered; using the fallback",
					failure.code(), renderFault);
		}
		// The fallback uses only the failure code, so it cannot fail the way rendering did.
		return "The step failed: " + failure.code().getCause()
				+ " (" + failure.code().name() + ")";
	}

	/**
	 * Records in the step's metadata that it ran the classic path, and why.
	 */
	public void recordClassicPath(TestCaseStepResult result, String reason) {
		if (result == null) {
			return;
		}
		// Overwrites any trace already stored under the same key, so the last call wins.
		Map<Object, Object> metadata = snippetMetadata(result);
		metadata.put(METADATA_KEY, Map.of(
				"path_taken", ExecutionPath.CLASSIC.label(),
				CLASSIC_REASON, reason == null ? "" : reason));
	}

	/**
	 * Writes the trace into the step's snippet metadata, replacing any written there before.
	 */
	private void attachTrace(TestCaseStepResult result, ExecutionTrace trace) {
		if (trace == null) {
			return;
		}
		snippetMetadata(result).put(METADATA_KEY, trace.toMetadata());
	}

	private Map<Object, Object> snippetMetadata(TestCaseStepResult result) {
		StepResultMetadataEntity metadata = result.getMetadata();
		// Creates the map on first use; a LinkedHashMap keeps entries in insertion order.
		if (metadata.getSnippetResultMetadata() == null) {
			metadata.setSnippetResultMetadata(new LinkedHashMap<>());
		}
		return metadata.getSnippetResultMetadata();
	}

	/**
	 * The raw cause is recorded in the step result's WebDriver exception field.
	 */
	private void attachCause(TestCaseStepResult result, FailureContext failure) {
		if (failure.cause() == null) {
			return;
		}
		// Only the cause's toString is kept, not its stack trace.
		result.setWebDriverException(failure.cause().toString());
	}

}
