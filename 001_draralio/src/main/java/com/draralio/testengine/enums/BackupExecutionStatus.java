package com.draralio.testengine.enums;

/**
 * Whether a locator (primary or backup) found its element when it was tried.
 */
public enum BackupExecutionStatus {
  SUCCESS,
  FAILED
}
