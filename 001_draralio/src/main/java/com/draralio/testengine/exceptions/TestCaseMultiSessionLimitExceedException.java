/*
 * A TestEngineException built from a message alone, adding no fields of its own.
 */
package com.draralio.testengine.exceptions;

public class TestCaseMultiSessionLimitExceedException extends TestEngineException    {
  public TestCaseMultiSessionLimitExceedException(String exceptionMessage) {
    super(exceptionMessage);
  }
}
