package com.draralio.testengine.constants;

/**
 * Scope a driver session lives for: the whole environment run, one test suite or one test case.
 */
public enum DriverSessionType {
  ENVIRONMENT_SESSION,
  TEST_SUITE_SESSION,
  TEST_CASE_SESSION
}
