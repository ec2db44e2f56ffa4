/*
 * Waits for a table row matching a column and value to appear or disappear, with the verb in
 * test-data3 picking the agent action.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaWaitForRowStateNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }          // table element
  @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string"); }
  @Override protected List<String> extractArgumentValues() {
    String v = getTestData("test-data3");
    // Both actions get the column under test-data and the value under test-data1, one key below
    // the step's own names. Matching is trimmed and case-sensitive.
    switch (v == null ? "" : v.trim()) {
      case "appears":    return List.of("jd.waitForRowWhere",      agentData("test-data", getTestData("test-data1"), "test-data1", getTestData("test-data2")));
      case "disappears": return List.of("jd.waitForRowToDisappear", agentData("test-data", getTestData("test-data1"), "test-data1", getTestData("test-data2")));
      default: throw new IllegalArgumentException("Unsupported value \"" + v + "\" for \"In table #{ui-identifier} wait until the row with column ${test-data1} value ${test-data2} ${test-data3}\". Supported values: appears, disappears.");
    }
  }
}
