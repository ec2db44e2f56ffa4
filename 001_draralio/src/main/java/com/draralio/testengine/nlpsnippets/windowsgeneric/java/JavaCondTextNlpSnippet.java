/*
 * Reads the element's text property with fetchElementProperty and asserts it against the operator
 * in test-data1 and the expected value in test-data2.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaCondTextNlpSnippet extends JavaActionSnippet {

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
      String actual = fetchElementProperty("text");
      assertOperator(getTestData("test-data1"), actual, getTestData("test-data2"), "text");
   }

}
