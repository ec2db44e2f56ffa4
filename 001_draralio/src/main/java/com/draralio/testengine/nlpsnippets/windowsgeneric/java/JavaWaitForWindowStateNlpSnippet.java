/*
 * Waits on the Screen for the window titled in test-data1 to appear or close, with the phrase in
 * test-data2 choosing the agent action.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaWaitForWindowStateNlpSnippet extends JavaActionSnippet {
  @Override protected String getClassName() { return "Screen"; }              // Screen PerformAction takes no element
  @Override protected String getMethodName() { return "PerformAction"; }
  @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string"); }
  @Override protected List<String> extractArgumentValues() {
    String v = getTestData("test-data2");
    // The title is sent as test-data in both branches. Any other phrase, empty or null included,
    // throws and lists the supported ones.
    switch (v == null ? "" : v.trim()) {
      case "is displayed": return List.of("jd.waitForWindow",        agentData("test-data", getTestData("test-data1")));
      case "closes":       return List.of("jd.waitForWindowToClose", agentData("test-data", getTestData("test-data1")));
      default: throw new IllegalArgumentException("Unsupported value \"" + v + "\" for \"Wait until the window with title ${test-data1} ${test-data2}\". Supported values: is displayed, closes.");
    }
  }
}
