/*
 * A TestEngineException built from a message alone, adding no fields.
 */
package com.draralio.testengine.exceptions;

public class TestDataGeneratorException extends TestEngineException {
  public TestDataGeneratorException(String exceptionMessage) {
    super(exceptionMessage);
  }
}
