package com.draralio.kibbutzrunner.enums;

/**
 * Kind of value a test plan hook parameter takes.
 */
public enum TestPlanHookParameterType {
  TEST_DATA
}
