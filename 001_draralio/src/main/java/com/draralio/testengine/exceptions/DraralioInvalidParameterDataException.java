package com.draralio.testengine.exceptions;

/**
 * A custom function was given parameter data it cannot use.
 */
public class DraralioInvalidParameterDataException extends TestEngineException {

  public DraralioInvalidParameterDataException(String message) {
    super(message);
  }
}
