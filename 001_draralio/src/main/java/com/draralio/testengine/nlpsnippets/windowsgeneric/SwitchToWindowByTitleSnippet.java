/*
 * Calls SwitchToWindowByTitle on the WindowsApplication class, passing test-data1 as its one
 * string argument to match the single listed type.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import java.util.List;

public class SwitchToWindowByTitleSnippet extends WindowsAdvancedActionSnippet {
  @Override
  protected String getClassName() {
    return "WindowsApplication";
  }

  @Override
  protected String getMethodName() {
    return "SwitchToWindowByTitle";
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
