/*
 * Calls SetValue with one string argument type; the argument value comes from the inherited
 * extraction, which this class does not override.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import java.util.List;

public class SetValueNlpSnippet extends WindowsAdvancedActionSnippet {
  @Override
  protected String getMethodName() {
    return "SetValue";
  }

  @Override
  protected List<String> getArgumentDataTypes() {
    return List.of("string");
  }
}
