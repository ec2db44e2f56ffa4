/*
 * A checked exception outside the TestEngineException hierarchy, carrying only a message.
 */
package com.draralio.testengine.exceptions;

public class SessionRetryThresholdExceeded extends Exception {
  public SessionRetryThresholdExceeded(String message) {
    super(message);
  }
}
