package com.draralio.testengine.utilities;

import org.apache.commons.text.StringEscapeUtils;

/**
 * String helpers of the engine: emptiness checks, Java escaping of paths on a command line and the
 * replacement of a test data marker inside a step's text.
 */
public final class StringUtils {

  private StringUtils() {
  }

  public static boolean isEmpty(String value) {
    return value == null || value.isEmpty();
  }

  public static boolean isNotEmpty(String value) {
    return !isEmpty(value);
  }

  public static String escapeJava(String value) {
    return StringEscapeUtils.escapeJava(value);
  }

  public static String toString(Object value) {
    return String.valueOf(value);
  }

  /**
   * Replaces the characters from startIndex to endIndex, both included, with the replacement; for
   * example (3, 8, "id=*|env|;", "42") gives "id=42;".
   */
  public static String replaceTextBetweenIndexes(int startIndex, int endIndex, String text, String replacement) {
    return text.substring(0, startIndex) + replacement + text.substring(endIndex + 1);
  }
}
