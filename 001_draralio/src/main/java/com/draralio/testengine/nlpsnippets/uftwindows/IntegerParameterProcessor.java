/*
 * Gives primitive int as the reflection type and parses the text with Integer.parseInt.
 */
package com.draralio.testengine.nlpsnippets.uftwindows;

public class IntegerParameterProcessor extends ParameterProcessor {
  @Override
  public Class<?> getDataTypeClass() {
    return Integer.TYPE;
  }

  @Override
  public Object processValue(String value) {
    return Integer.parseInt(value);
  }
}
