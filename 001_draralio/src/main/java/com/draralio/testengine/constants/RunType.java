package com.draralio.testengine.constants;

/**
 * What started the run: a test plan, an ad hoc (dry) run or the debugger.
 */
public enum RunType {
  TEST_PLAN,
  ADHOC,
  DEBUGGER
}
