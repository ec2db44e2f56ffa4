package com.draralio.kibbutzrunner.enums;

/**
 * How a run was started; names match the engine's TriggeredType.
 */
public enum TriggeredType {
  MANUAL, SCHEDULED, API, TMS
}
