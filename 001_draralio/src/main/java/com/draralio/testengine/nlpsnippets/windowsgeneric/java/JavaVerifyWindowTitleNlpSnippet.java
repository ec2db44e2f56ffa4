/*
 * Reads the active window title from the Screen and compares it with expected test data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyWindowTitleNlpSnippet extends JavaActionSnippet {
  @Override protected String getClassName() { return "Screen"; }              // Screen PerformAction takes no element
  @Override protected String getMethodName() { return "PerformAction"; }       // unused — execute() overridden
  @Override protected List<String> getArgumentDataTypes() { return List.of(); }
  @Override protected List<String> extractArgumentValues() { return List.of(); }

  @Override
  protected void execute() throws Exception {
    // GetActiveWindowTitle takes no arguments, so empty type and value lists are passed, and the
    // final flag is false, unlike the element calls. A null title is compared as empty.
    String actual = callJava("Screen", "GetActiveWindowTitle", List.of(), List.of(), false).getOutput();
    assertOperator(getTestData("test-data1"), actual == null ? "" : actual, getTestData("test-data2"), "active window title");
  }
}
