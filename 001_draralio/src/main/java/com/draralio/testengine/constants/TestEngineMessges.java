package com.draralio.testengine.constants;

/**
 * Fills message templates whose placeholders are ?1, ?2, ... with the given values in order.
 */
public class TestEngineMessges {

  public static String getMessage(String template, Object... values) {
    String message = template;
    // Highest index first, so ?1 does not eat the start of ?10.
    for (int i = values.length; i >= 1; i--) {
      message = message.replace("?" + i, String.valueOf(values[i - 1]));
    }
    return message;
  }
}
