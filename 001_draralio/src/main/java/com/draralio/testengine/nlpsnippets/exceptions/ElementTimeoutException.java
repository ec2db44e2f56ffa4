/*
 * Step failure tagged with the element-timeout error code; the screen wait steps throw it when a
 * deadline passes.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

public class ElementTimeoutException extends TestStepFailureException {
  public ElementTimeoutException(String message) {
    super(ErrorCodes.ELEMENT_TIMEOUT, message);
  }

  public ElementTimeoutException(String message, Throwable cause) {
    super(ErrorCodes.ELEMENT_TIMEOUT, message, cause);
  }
}
