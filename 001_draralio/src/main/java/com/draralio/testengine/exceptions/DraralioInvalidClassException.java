package com.draralio.testengine.exceptions;

/**
 * A custom function names a class the engine cannot use.
 */
public class DraralioInvalidClassException extends TestEngineException {

  public DraralioInvalidClassException(Integer errorCode, String message) {
    super(errorCode, message);
  }
}
