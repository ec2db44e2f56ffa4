package com.draralio.testengine.constants;

/**
 * State of the current device run.
 */
public enum ExecutionStatus {
  STARTED,
  PAUSED,
  STOPPED
}
