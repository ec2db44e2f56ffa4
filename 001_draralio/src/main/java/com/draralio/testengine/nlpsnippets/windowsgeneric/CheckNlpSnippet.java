/*
 * Checks an element by calling SetToggleState with the fixed string On, without reading any test
 * data; UncheckNlpSnippet sends Off the same way.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import java.util.List;

public class CheckNlpSnippet extends WindowsAdvancedActionSnippet {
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
    return List.of("On");
  }
}
