/*
 * Step failure tagged with the file-not-found error code, built from a message alone or from a
 * message and a cause.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

public class FileNotFoundFailureException extends TestStepFailureException {
  public FileNotFoundFailureException(String message) {
    super(ErrorCodes.FILE_NOT_FOUND_FAILURE, message);
  }

  public FileNotFoundFailureException(String message, Throwable cause) {
    super(ErrorCodes.FILE_NOT_FOUND_FAILURE, message, cause);
  }
}
