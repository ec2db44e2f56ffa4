package com.draralio.testengine.exceptions;

/**
 * An element's details could not be fetched.
 */
public class ElementException extends TestEngineException {

  public ElementException(String message) {
    super(message);
  }
}
