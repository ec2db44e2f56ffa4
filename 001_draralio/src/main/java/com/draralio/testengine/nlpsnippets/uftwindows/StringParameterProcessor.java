/*
 * Gives String as the parameter type; values pass through unchanged.
 */
package com.draralio.testengine.nlpsnippets.uftwindows;

public class StringParameterProcessor extends ParameterProcessor {
  @Override
  public Class<?> getDataTypeClass() {
    return String.class;
  }
}
