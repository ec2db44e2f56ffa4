/*
 * Sends jd.verifyTableContains through Element.PerformAction, passing test-data1 and test-data2
 * under the same key names in agentData.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaCondTableContainsNlpSnippet extends JavaActionSnippet {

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
      callJava("Element", "PerformAction", List.of("string", "string"), List.of("jd.verifyTableContains", agentData(
            "test-data1", getTestData("test-data1"), "test-data2", getTestData("test-data2"))), true);
   }

}
