/*
 * Step failure tagged with the no-alert-present error code, carrying only a message.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

public class AlertNotPresentException extends TestStepFailureException {
  public AlertNotPresentException(String message) {
    super(ErrorCodes.NO_ALERT_PRESENT_EXCEPTION, message);
  }
}
