/*
 * A TestEngineException pairing an interruption message with the exception behind it.
 */
package com.draralio.testengine.exceptions;

public class CommandInterruptedException extends TestEngineException {
  public CommandInterruptedException(String message, Exception e) {
    super(message, e);
  }
}
