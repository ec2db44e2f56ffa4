/*
 * Step failure tagged with the loop-failure error code, carrying only a message.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

public class LoopFailureException extends TestStepFailureException {
  public LoopFailureException(String message) {
    super(ErrorCodes.LOOP_FAILURE, message);
  }
}
