package com.draralio.testengine.entity;

public enum StepLevelScreenshot {
  ALWAYS, STEP_FAILURE, NO_SCREENSHOT
}
