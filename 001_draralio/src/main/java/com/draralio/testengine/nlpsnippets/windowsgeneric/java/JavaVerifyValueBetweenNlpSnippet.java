/*
 * Runs jd.verifyValueBetween on the element with test-data1 and test-data2 forwarded under the
 * same keys, leaving the comparison to the agent.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyValueBetweenNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }          // Spinner element
  @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string"); }
  @Override protected List<String> extractArgumentValues() { return List.of("jd.verifyValueBetween", agentData("test-data1", getTestData("test-data1"), "test-data2", getTestData("test-data2"))); }
}
