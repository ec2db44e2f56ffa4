package com.draralio.testengine.exceptions;

/**
 * A custom function names a library type the engine does not support.
 */
public class DraralioInvalidLibException extends TestEngineException {

  public DraralioInvalidLibException(Integer errorCode, String message) {
    super(errorCode, message);
  }
}
