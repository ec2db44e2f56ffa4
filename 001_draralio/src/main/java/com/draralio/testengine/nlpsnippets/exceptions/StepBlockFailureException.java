/*
 * Step failure tagged with the step-block error code, carrying only a message.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

public class StepBlockFailureException extends TestStepFailureException {
  public StepBlockFailureException(String message) {
    super(ErrorCodes.STEP_BLOCK_STEP_FAILURE, message);
  }
}
