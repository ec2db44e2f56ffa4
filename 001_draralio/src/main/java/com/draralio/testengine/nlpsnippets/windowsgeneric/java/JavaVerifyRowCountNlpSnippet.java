/*
 * Sends jd.verifyRowCount to the table element, forwarding test-data1 and test-data2 under the
 * same keys as the second string argument.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyRowCountNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }          // table element
  @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string"); }
  @Override protected List<String> extractArgumentValues() { return List.of("jd.verifyRowCount", agentData("test-data1", getTestData("test-data1"), "test-data2", getTestData("test-data2"))); }
}
