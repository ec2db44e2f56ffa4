/*
 * Builds the arguments for an existence check inside a list, tab or tree element. The phrase in
 * test-data1 chooses the agent action, and test-data2 and test-data3 are forwarded under shifted
 * keys.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyEntryExistsNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }
  @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string"); }
  @Override protected List<String> extractArgumentValues() {
    String v = getTestData("test-data1");
    // The phrase picks only the action name. Every branch sends the same payload: test-data2
    // renamed test-data1, and test-data3 renamed test-data2.
    switch (v == null ? "" : v.trim()) {
      case "an option":    return List.of("jd.verifyOptionExists",   agentData("test-data1", getTestData("test-data2"), "test-data2", getTestData("test-data3")));
      case "an item":      return List.of("jd.verifyItemExists",     agentData("test-data1", getTestData("test-data2"), "test-data2", getTestData("test-data3")));
      case "a tab":        return List.of("jd.verifyTabExists",      agentData("test-data1", getTestData("test-data2"), "test-data2", getTestData("test-data3")));
      case "a tree node":  return List.of("jd.verifyTreeNodeExists", agentData("test-data1", getTestData("test-data2"), "test-data2", getTestData("test-data3")));
      // Phrases must include their article, so "option" alone throws.
      default: throw new IllegalArgumentException("Unsupported value \"" + v + "\" for \"Verify ${test-data1} ${test-data2} ${test-data3} exists in #{ui-identifier}\". Supported values: an option, an item, a tab, a tree node.");
    }
  }
}
