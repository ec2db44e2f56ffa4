package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

import lombok.Getter;

/**
 * Unchecked, so snippet code can throw it without declaring it. Lombok generates getErrorCode,
 * which hands the code to whoever catches the exception.
 */
@Getter
public class TestStepFailureException extends RuntimeException {

  // Field for storing the error code associated with the exception
  private final ErrorCodes errorCode;

  public TestStepFailureException(ErrorCodes errorCode, String message) {
    super(message); // Calls the constructor of the RuntimeException superclass with a message
    this.errorCode = errorCode; // Assigns the error code to the errorCode field
  }

  public TestStepFailureException(ErrorCodes errorCode, String message, Throwable cause) {
    super(message, cause); // Calls the constructor of the RuntimeException superclass with a message and a cause
    this.errorCode = errorCode; // Assigns the error code to the errorCode field
  }

}
