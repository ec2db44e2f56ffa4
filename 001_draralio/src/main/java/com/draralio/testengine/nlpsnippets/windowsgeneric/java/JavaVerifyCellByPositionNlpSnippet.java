/*
 * Reads one table cell through the agent and compares it with expected test data; execute makes
 * its own call, so extractArgumentValues supplies nothing.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyCellByPositionNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }          // table element
  @Override protected List<String> getArgumentDataTypes() { return List.of(); }
  @Override protected List<String> extractArgumentValues() { return List.of(); }
  @Override
  protected void execute() throws Exception {
    // The first two values travel as one string joined by a colon, e.g. 2 and 3 send "2:3". A null
    // reply becomes an empty string before comparison.
    String actual = callJava("Element", "PerformAction", List.of("string", "string"),
      List.of("jd.readCell", agentData("test-data",
               getTestData("test-data1") + ":" + getTestData("test-data2"))), true).getOutput();
    assertOperator(getTestData("test-data3"), actual == null ? "" : actual, getTestData("test-data"), "cell");
  }
}
