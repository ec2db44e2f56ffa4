/*
 * Step failure for failed assertions, always tagged with the assert error code, with or without a
 * cause.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

public class AssertionFailureException extends TestStepFailureException {
  public AssertionFailureException(String message) {
    super(ErrorCodes.ASSERT_ERROR, message);
  }

  public AssertionFailureException(String message, Throwable cause) {
    super(ErrorCodes.ASSERT_ERROR, message, cause);
  }
}
