package com.draralio.testengine.exceptions;

/**
 * A local file path was given where the agent can only read files by URL.
 */
public class DraralioLocalFileNotFoundException extends TestEngineException {

  public DraralioLocalFileNotFoundException(String message) {
    super(message);
  }
}
