package com.draralio.testengine.constants;

/**
 * Kind of custom function a step or test data value runs: built-in (Default) or user-supplied
 * (Custom), for test data or for a test step.
 */
public enum CustomFunctionType {
  DefaultTestData,
  DefaultTestStep,
  CustomTestStep,
  CustomTestData
}
