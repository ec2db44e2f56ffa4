package com.draralio.testengine.constants;

/**
 * Outcome a test plan hook returns. Hooks may report failure as either FAILED or FAILURE.
 */
public enum HookResult {
  SUCCESS,
  FAILED,
  FAILURE
}
