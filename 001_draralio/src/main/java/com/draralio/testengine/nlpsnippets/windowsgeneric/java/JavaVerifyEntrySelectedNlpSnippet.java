/*
 * Chooses which selection check the agent runs from the kind named in test-data1, sending the
 * entry from test-data2 under the key test-data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyEntrySelectedNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }
  @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string"); }
  @Override protected List<String> extractArgumentValues() {
    String v = getTestData("test-data1");
    // These kinds take no article, so "tab" works but "a tab" throws; a null kind is treated as
    // empty and throws.
    switch (v == null ? "" : v.trim()) {
      case "item":      return List.of("jd.verifyItemSelected",     agentData("test-data", getTestData("test-data2")));
      case "tab":       return List.of("jd.verifyTabSelected",      agentData("test-data", getTestData("test-data2")));
      case "tree node": return List.of("jd.verifyTreeNodeSelected", agentData("test-data", getTestData("test-data2")));
      default: throw new IllegalArgumentException("Unsupported value \"" + v + "\" for \"Verify ${test-data1} ${test-data2} is selected in #{ui-identifier}\". Supported values: item, tab, tree node.");
    }
  }
}
