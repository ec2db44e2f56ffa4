/*
 * Asks the agent to confirm a table column exists, passing jd.verifyColumnExists and the packed
 * test-data value as the two string arguments.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyColumnExistsNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }          // table element
  @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string"); }
  @Override protected List<String> extractArgumentValues() { return List.of("jd.verifyColumnExists", agentData("test-data", getTestData("test-data"))); }
}
