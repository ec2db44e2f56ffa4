/*
 * Holds an error code, message, display message and details for a parameter data-type failure.
 * Each constructor fills a different subset of these fields and logs at error level as the object
 * is built. getMessage overrides Throwable's and returns this class's own field, which setMessage
 * can change later.
 */
package com.draralio.testengine.exceptions;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DraralioInvalidParameterDataTypeException extends TestEngineException {
  /**
   * The logger is named after DraralioInvalidParameterDataException, not this class.
   */
  private static Logger logger = LogManager.getLogger(DraralioInvalidParameterDataException.class);
  private Integer errorCode;
  private String message;
  private String details;
  private String dispMessage;

  /**
   * Only the code is stored, so getMessage and getDispMessage both return null for this form.
   */
  public DraralioInvalidParameterDataTypeException(Integer errorCode) {
    super(errorCode);
    this.errorCode = errorCode;
    logger.error(errorCode);
  }

  public DraralioInvalidParameterDataTypeException(Exception ex) {
    super(ex);
    this.dispMessage = ex.getLocalizedMessage();
    this.message = ex.getMessage();
    logger.error(ex);
  }

  public DraralioInvalidParameterDataTypeException(String msg, Exception ex) {
    super(msg, ex);
    this.dispMessage = msg;
    this.message = msg;
    logger.error(msg, ex);
  }

  /**
   * The code becomes 0 here, while both Exception-based constructors leave it null.
   */
  public DraralioInvalidParameterDataTypeException(String exceptionMessage) {
    super(exceptionMessage);
    this.errorCode = 0;
    this.message = exceptionMessage;
    logger.error(this.message);
  }

  public DraralioInvalidParameterDataTypeException(Integer errorCode, String message) {
    super(errorCode, message);
    this.errorCode = errorCode;
    this.message = message;
    this.dispMessage = message;
    logger.error(this.message);
  }

  public Integer getErrorCode() {
    return this.errorCode;
  }

  public void setErrorCode(Integer errorCode) {
    this.errorCode = errorCode;
  }

  /**
   * Reads the local field rather than the superclass message, so what callers see is whatever the
   * constructor or setMessage last stored.
   */
  public String getMessage() {
    return this.message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getDispMessage() {
    return this.dispMessage;
  }

  public void setDispMessage(String dispMessage) {
    this.dispMessage = dispMessage;
  }

  public String getDetails() {
    return this.details;
  }

  public void setDetails(String details) {
    this.details = details;
  }
}
