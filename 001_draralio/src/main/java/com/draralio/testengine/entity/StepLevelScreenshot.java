package com.draralio.testengine.entity;

/**
 * When a step takes a screenshot.
 */
public enum StepLevelScreenshot {
  ALWAYS, STEP_FAILURE, NO_SCREENSHOT
}
