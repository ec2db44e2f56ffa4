/*
 * A TestEngineException built from a message, optionally wrapping the exception that caused it,
 * with no added state.
 */
package com.draralio.testengine.exceptions;

public class VbScriptExecutionFailedException extends TestEngineException {
  public VbScriptExecutionFailedException(String message, Exception e) {
    super(message, e);
  }

  public VbScriptExecutionFailedException(String message) {
    super(message);
  }
}
