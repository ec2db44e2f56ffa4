package com.draralio.testengine.constants;

/**
 * When a step's screenshot is taken relative to its action.
 */
public enum ScreenshotStrategy {
  BEFORE_ACTION,
  AFTER_ACTION,
  BOTH
}
