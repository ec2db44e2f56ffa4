/*
 * Reads the selected option of a combo or list element through the agent and compares it with
 * expected test data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifySelectedOptionNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }             // ComboBox/ListBox element scopes the read
  @Override protected List<String> getArgumentDataTypes() { return List.of(); }
  @Override protected List<String> extractArgumentValues() { return List.of(); }
  @Override
  protected void execute() throws Exception {
    // agentData gets no pairs, so the action receives no extra input. A null reply is compared as
    // an empty string.
    String actual = callJava("Element", "PerformAction", List.of("string", "string"), List.of("jd.readSelectedOption", agentData()), true).getOutput();
    assertOperator(getTestData("test-data1"), actual == null ? "" : actual, getTestData("test-data2"), "selected option");
  }
}
