/*
 * Clears a field by calling SetValue with an empty string as its one argument, instead of a value
 * read from test data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import java.util.List;

public class ClearFieldNlpSnippet extends WindowsAdvancedActionSnippet {
  @Override
  protected String getMethodName() {
    return "SetValue";
  }

  @Override
  protected List<String> getArgumentDataTypes() {
    return List.of("string");
  }

  @Override
  protected List<String> extractArgumentValues() {
    return List.of("");
  }
}
