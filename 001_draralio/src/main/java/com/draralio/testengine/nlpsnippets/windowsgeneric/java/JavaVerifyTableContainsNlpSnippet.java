/*
 * Runs jd.verifyTableContains on the table element, forwarding test-data1 and test-data2 under the
 * same keys.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyTableContainsNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }          // table element
  @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string"); }
  @Override protected List<String> extractArgumentValues() { return List.of("jd.verifyTableContains", agentData("test-data1", getTestData("test-data1"), "test-data2", getTestData("test-data2"))); }
}
