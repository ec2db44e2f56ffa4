/*
 * Step failure tagged with the element-criteria-mismatch error code, carrying only a message.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

public class ElementCriteriaMismatchException extends TestStepFailureException {
  public ElementCriteriaMismatchException(String message) {
    super(ErrorCodes.ELEMENT_CRITERIA_MISMATCH, message);
  }
}
