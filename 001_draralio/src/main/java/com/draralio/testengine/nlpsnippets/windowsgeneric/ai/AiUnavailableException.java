package com.draralio.testengine.nlpsnippets.windowsgeneric.ai;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.exceptions.TestStepFailureException;

/**
 * The AI service could not be reached or its answer could not be used; the message is shown to
 * the user as the step's error.
 */
public class AiUnavailableException extends TestStepFailureException {
  public AiUnavailableException(String message) {
    super(ErrorCodes.GENERIC_ERROR, message);
  }

  public AiUnavailableException(String message, Throwable cause) {
    super(ErrorCodes.GENERIC_ERROR, message, cause);
  }
}
