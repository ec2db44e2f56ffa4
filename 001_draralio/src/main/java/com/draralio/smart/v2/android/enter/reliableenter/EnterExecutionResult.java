/*
 * Wraps a success flag, message and diagnostics in the shared outcome type for the Android enter
 * engine. The constructor is private, so the two factories are the only way to build one.
 */
package com.draralio.smart.v2.android.enter.reliableenter;

import com.draralio.smart.v2.SmartActionOutcome;

/** Outcome of the Android enter engine. */
public final class EnterExecutionResult extends SmartActionOutcome {
  private EnterExecutionResult(boolean success, String message, String diagnostics) {
    super(success, message, diagnostics);
  }

  public static EnterExecutionResult success(String message) {
    // A success carries null diagnostics.
    return new EnterExecutionResult(true, message, null);
  }

  public static EnterExecutionResult failed(String message, String diagnostics) {
    return new EnterExecutionResult(false, message, diagnostics);
  }
}
