package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

/**
 * Step failure tagged with the invalid-element-state error code, built from a message alone or
 * from a message and a cause.
 */
public class ElementStateFailureException extends TestStepFailureException {
  public ElementStateFailureException(String message) {
    super(ErrorCodes.INVALID_ELEMENT_STATE_EXCEPTION, message);
  }

  public ElementStateFailureException(String message, Throwable cause) {
    super(ErrorCodes.INVALID_ELEMENT_STATE_EXCEPTION, message, cause);
  }
}
