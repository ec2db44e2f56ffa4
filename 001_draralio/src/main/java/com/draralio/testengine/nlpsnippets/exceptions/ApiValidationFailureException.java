/*
 * Step failure tagged with the API validation error code, carrying only a message.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

public class ApiValidationFailureException extends TestStepFailureException {
  public ApiValidationFailureException(String message) {
    super(ErrorCodes.API_VALIDATION_FAILURE, message);
  }
}
