/*
 * Step failure tagged with the step-group error code, carrying only a message.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

public class StepGroupFailureException extends TestStepFailureException {
  public StepGroupFailureException(String message) {
    super(ErrorCodes.STEP_GROUP_STEP_FAILURE, message);
  }
}
