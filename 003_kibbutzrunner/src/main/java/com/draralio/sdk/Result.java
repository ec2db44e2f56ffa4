package com.draralio.sdk;

/**
 * Outcome of an add-on action, hook or test case.
 */
public enum Result {
  RUNNING, SUCCESS, FAILURE, QUEUED, NOT_EXECUTED
}
