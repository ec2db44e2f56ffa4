/*
 * Asks the agent to confirm an item is absent by sending jd.verifyItemNotExists with test-data1
 * and test-data2 under their own keys.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyItemNotExistsNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }
  @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string"); }
  @Override protected List<String> extractArgumentValues() { return List.of("jd.verifyItemNotExists", agentData("test-data1", getTestData("test-data1"), "test-data2", getTestData("test-data2"))); }
}
