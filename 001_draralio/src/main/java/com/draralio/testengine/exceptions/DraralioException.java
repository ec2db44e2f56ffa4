package com.draralio.testengine.exceptions;

/**
 * General engine failure carrying only a message.
 */
public class DraralioException extends TestEngineException {

  public DraralioException() {
    super();
  }

  public DraralioException(String message) {
    super(message);
  }
}
