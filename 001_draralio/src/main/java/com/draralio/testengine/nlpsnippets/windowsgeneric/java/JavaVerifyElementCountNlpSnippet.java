/*
 * Runs jd.verifyElementCount on the element, sending the step's test-data1 value under the key
 * test-data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyElementCountNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }
  @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string"); }
  @Override protected List<String> extractArgumentValues() { return List.of("jd.verifyElementCount", agentData("test-data", getTestData("test-data1"))); }
}
