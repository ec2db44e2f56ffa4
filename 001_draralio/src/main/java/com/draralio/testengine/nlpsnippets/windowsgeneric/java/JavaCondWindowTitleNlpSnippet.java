/*
 * Reads the active window title through Screen.GetActiveWindowTitle with no arguments, then
 * asserts it against the operator in test-data1 and the expected value in test-data2.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaCondWindowTitleNlpSnippet extends JavaActionSnippet {

   @Override
   protected String getMethodName() {
      return "PerformAction";
   }

   @Override
   protected List<String> getArgumentDataTypes() {
      return List.of();
   }

   @Override
   protected List<String> extractArgumentValues() {
      return List.of();
   }

   @Override
   protected void execute() throws Exception {
      String actual = callJava("Screen", "GetActiveWindowTitle", List.of(), List.of(), false).getOutput();
      // A null title is compared as an empty string.
      assertOperator(getTestData("test-data1"), actual == null ? "" : actual, getTestData("test-data2"), "active window title");
   }

}
