/*
 * Compares two test data values with each other without touching the UI.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyTestDataNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }           // unused — execute() overridden, no Java call
  @Override protected List<String> getArgumentDataTypes() { return List.of(); }
  @Override protected List<String> extractArgumentValues() { return List.of(); }
  @Override
  protected void execute() throws Exception {
    // test-data1 serves as the actual value, placed between test-data2 and test-data3 in the order
    // other verify steps use.
    assertOperator(getTestData("test-data2"), getTestData("test-data1"), getTestData("test-data3"), "test data");
  }
}
