/*
 * Confirms a dialog is present by running jd.verifyDialogPresent on the Screen class instead of an
 * element, with test-data1 and test-data2 forwarded under the same keys.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyDialogPresentNlpSnippet extends JavaActionSnippet {
  @Override protected String getClassName() { return "Screen"; }                 // whole Screen (no element)
  @Override protected String getMethodName() { return "PerformAction"; }
  @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string"); }
  @Override protected List<String> extractArgumentValues() { return List.of("jd.verifyDialogPresent", agentData("test-data1", getTestData("test-data1"), "test-data2", getTestData("test-data2"))); }
}
