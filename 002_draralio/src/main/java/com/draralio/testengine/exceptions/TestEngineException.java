package com.draralio.testengine.exceptions;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Checked failure of the engine. Carries an optional numeric error code (see the ErrorCodes
 * classes) next to the message.
 */
public class TestEngineException extends Exception {
  private Integer errorCode;
  private String details;

  public TestEngineException() {
    super();
  }

  public TestEngineException(String message) {
    super(message);
  }

  public TestEngineException(String message, Throwable cause) {
    super(message, cause);
  }

  /** details: extra text about the failure, such as a lower-level error message. */
  public TestEngineException(String message, String details) {
    super(message);
    this.details = details;
  }

  /** The cause's message becomes this exception's message. */
  public TestEngineException(Throwable cause) {
    super(cause == null ? null : cause.getMessage(), cause);
  }

  public TestEngineException(Integer errorCode) {
    super();
    this.errorCode = errorCode;
  }

  public TestEngineException(Integer errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }

  public Integer getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(Integer errorCode) {
    this.errorCode = errorCode;
  }

  public String getDetails() {
    return details;
  }

  /** Message of the innermost cause, or null when there is no cause. */
  public String getRootMsg() {
    return getCause() == null ? null : ExceptionUtils.getRootCause(this).getMessage();
  }
}
