/*
 * Runs AppendText on the element and passes the test-data1 value as its single string argument, so
 * the type list and the value list line up one to one.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import java.util.List;

public class AppendTextNlpSnippet extends WindowsAdvancedActionSnippet {
  @Override
  protected String getMethodName() {
    return "AppendText";
  }

  @Override
  protected List<String> getArgumentDataTypes() {
    return List.of("string");
  }

  @Override
  protected List<String> extractArgumentValues() {
    return List.of(getTestData("test-data1"));
  }
}
