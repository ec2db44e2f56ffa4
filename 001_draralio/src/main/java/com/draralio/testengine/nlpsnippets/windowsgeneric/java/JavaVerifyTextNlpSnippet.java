/*
 * Reads the element's text property and compares it with expected test data through
 * assertOperator.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyTextNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }          // UI-Identifier element
  @Override protected List<String> getArgumentDataTypes() { return List.of(); }
  @Override protected List<String> extractArgumentValues() { return List.of(); }
  @Override
  protected void execute() throws Exception {
    // Unlike the agent-read steps, a null result is passed as is rather than replaced with an
    // empty string.
    String actual = fetchElementProperty("text");
    assertOperator(getTestData("test-data1"), actual, getTestData("test-data2"), "text");
  }
}
