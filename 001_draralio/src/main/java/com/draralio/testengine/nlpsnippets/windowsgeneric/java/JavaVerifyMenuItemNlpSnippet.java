/*
 * Checks a menu item on the Screen rather than an element, where test-data1 names the item and the
 * phrase in test-data2 chooses between an existence check and an enabled check.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyMenuItemNlpSnippet extends JavaActionSnippet {
  @Override protected String getClassName() { return "Screen"; }                 // whole Screen (no element)
  @Override protected String getMethodName() { return "PerformAction"; }
  @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string"); }
  @Override protected List<String> extractArgumentValues() {
    String v = getTestData("test-data2");
    // Only the exact trimmed phrases "exists" and "is enabled" match; anything else, null
    // included, throws.
    switch (v == null ? "" : v.trim()) {
      case "exists":     return List.of("jd.verifyMenuItemExists", agentData("test-data", getTestData("test-data1")));
      case "is enabled": return List.of("jd.verifyMenuItemEnabled", agentData("test-data", getTestData("test-data1")));
      default: throw new IllegalArgumentException("Unsupported value \"" + v + "\" for \"Verify menu item ${test-data1} ${test-data2}\". Supported values: exists, is enabled.");
    }
  }
}
