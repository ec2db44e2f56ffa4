/*
 * Step failure for unusable test data, tagged with the invalid-test-data code, with or without a
 * cause.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

public class InvalidTestDataException extends TestStepFailureException {
  public InvalidTestDataException(String message) {
    super(ErrorCodes.INVALID_TESTDATA, message);
  }

  public InvalidTestDataException(String message, Throwable cause) {
    super(ErrorCodes.INVALID_TESTDATA, message, cause);
  }
}
