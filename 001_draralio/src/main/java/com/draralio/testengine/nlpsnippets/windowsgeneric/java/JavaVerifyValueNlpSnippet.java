/*
 * Reads the element's value with the agent action jd.readValue and compares it with expected test
 * data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyValueNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }             // generic, runs on the element
  @Override protected List<String> getArgumentDataTypes() { return List.of(); }
  @Override protected List<String> extractArgumentValues() { return List.of(); }
  @Override
  protected void execute() throws Exception {
    // No input pairs are sent. A null reply becomes an empty string, so the comparison always
    // receives a string.
    String actual = callJava("Element", "PerformAction", List.of("string", "string"), List.of("jd.readValue", agentData()), true).getOutput();
    assertOperator(getTestData("test-data1"), actual == null ? "" : actual, getTestData("test-data2"), "value");
  }
}
