/*
 * Runs jd.waitForTreeNode on the tree element, sending test-data1 under the key test-data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaWaitForTreeNodeNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }          // tree element (path as test-data)
  @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string"); }
  @Override protected List<String> extractArgumentValues() { return List.of("jd.waitForTreeNode", agentData("test-data", getTestData("test-data1"))); }
}
