/*
 * Step failure tagged with the OCR-failure error code, built from a message alone or from a
 * message and a cause.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

public class OcrFailureException extends TestStepFailureException {
  public OcrFailureException(String message) {
    super(ErrorCodes.OCR_FAILURE, message);
  }

  public OcrFailureException(String message, Throwable cause) {
    super(ErrorCodes.OCR_FAILURE, message, cause);
  }
}
