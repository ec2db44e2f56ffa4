package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

/**
 * Step failure tagged with the element-operation error code, built from a message alone or from a
 * message and a cause.
 */
public class ElementOperationFailureException extends TestStepFailureException {
  public ElementOperationFailureException(String message) {
    super(ErrorCodes.ELEMENT_OPERATION_FAILURE, message);
  }

  public ElementOperationFailureException(String message, Throwable cause) {
    super(ErrorCodes.ELEMENT_OPERATION_FAILURE, message, cause);
  }
}
