package com.draralio.smart.v2;

/**
 * What a reliable engine reports: success with a message, or failure with a message and the
 * diagnostics of the attempts it made.
 */
public class SmartActionOutcome {
  private final boolean success;
  private final String message;
  private final String diagnostics;

  protected SmartActionOutcome(boolean success, String message, String diagnostics) {
    this.success = success;
    this.message = message;
    this.diagnostics = diagnostics;
  }

  public static SmartActionOutcome success(String message) {
    return new SmartActionOutcome(true, message, null);
  }

  public static SmartActionOutcome failed(String message, String diagnostics) {
    return new SmartActionOutcome(false, message, diagnostics);
  }

  public boolean isSuccess() {
    return success;
  }

  public String message() {
    return message;
  }

  public String diagnostics() {
    return diagnostics;
  }
}
