/*
 * A TestEngineException built from a message alone, adding no fields.
 */
package com.draralio.testengine.exceptions;

public class TestCaseFetchFailedException extends TestEngineException {
  public TestCaseFetchFailedException(String exceptionMessage) {
    super(exceptionMessage);
  }
}
