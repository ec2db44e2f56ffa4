/*
 * Unchecked exception that carries only a message and, unlike the TestStepFailureException types
 * here, no error code.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

public class ElementNotDisplayedException extends RuntimeException {
  public ElementNotDisplayedException(String message) {
    super(message);
  }
}
