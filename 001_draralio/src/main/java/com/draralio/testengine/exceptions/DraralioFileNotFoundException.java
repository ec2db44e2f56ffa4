package com.draralio.testengine.exceptions;

/**
 * A file named by URL could not be downloaded.
 */
public class DraralioFileNotFoundException extends TestEngineException {

  public DraralioFileNotFoundException(String message) {
    super(message);
  }
}
