/*
 * Unchecks an element by calling SetToggleState with the fixed string Off, without reading any
 * test data; this mirrors the Check step.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import java.util.List;

public class UncheckNlpSnippet extends WindowsAdvancedActionSnippet {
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
    return List.of("Off");
  }
}
