/*
 * Base converter: subclasses give the reflection type, and text passes through unchanged by
 * default.
 */
package com.draralio.testengine.nlpsnippets.uftwindows;

public abstract class ParameterProcessor {
  public abstract Class<?> getDataTypeClass();

  public Object processValue(String value) {
    return value;
  }
}
