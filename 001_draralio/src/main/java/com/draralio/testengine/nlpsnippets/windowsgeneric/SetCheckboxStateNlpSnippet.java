/*
 * Sets the toggle state from test-data1 through SetToggleState, so the caller picks the value that
 * the Check and Uncheck steps fix as On and Off.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import java.util.List;

public class SetCheckboxStateNlpSnippet extends WindowsAdvancedActionSnippet {
  @Override
  protected String getMethodName() {
    return "SetToggleState";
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
