package com.draralio.testengine.smartexecution.boundary;

import com.draralio.testengine.constants.NlpSnippetResult;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

/**
 * The outcome, message and error code a failed smart-execution step hands back to the NLP base class.
 * <p>
 * {@code errorCode} is the same enum value whose numeric code was written to the step result.
 */
public record SmartFailureReport(NlpSnippetResult result, String message, ErrorCodes errorCode) {
}
