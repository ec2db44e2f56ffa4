/*
 * Selects which client the factory returns for posting results.
 */
package com.draralio.testengine.communication.client;

public enum TestCaseResultCommunicationType {
  HTTP,
  MESSAGING_SYSTEM;
}
