/*
 * Step failure tagged with the post-action-assertion error code, built from a message alone or
 * from a message and a cause.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

public class PostActionAssertionFailureException extends TestStepFailureException {
  public PostActionAssertionFailureException(String message) {
    super(ErrorCodes.POST_ACTION_ASSERTION_FAILURE, message);
  }

  public PostActionAssertionFailureException(String message, Throwable cause) {
    super(ErrorCodes.POST_ACTION_ASSERTION_FAILURE, message, cause);
  }
}
