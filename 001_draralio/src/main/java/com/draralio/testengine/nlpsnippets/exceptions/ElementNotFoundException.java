package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

/**
 * Step failure tagged with the no-such-element error code, built from a message alone or from a
 * message and a cause.
 */
public class ElementNotFoundException extends TestStepFailureException {
  public ElementNotFoundException(String message) {
    super(ErrorCodes.NO_SUCH_ELEMENT, message);
  }

  public ElementNotFoundException(String message, Throwable cause) {
    super(ErrorCodes.NO_SUCH_ELEMENT, message, cause);
  }
}
