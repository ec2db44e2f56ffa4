package com.draralio.sdk;

/**
 * Level of the run a runtime variable is read from.
 */
public enum ExecutionHierarchy {
  TEST_CASE, TEST_SUITE, TEST_PLAN
}
