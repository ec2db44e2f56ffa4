/*
 * Sends jd.readRowNumberWhere through Element.PerformAction with test-data1 and test-data2. The
 * returned output is not read here, so the step's outcome rests on the call itself.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaCondRowExistsNlpSnippet extends JavaActionSnippet {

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
      callJava("Element", "PerformAction", List.of("string", "string"), List.of("jd.readRowNumberWhere", agentData(
            "test-data1", getTestData("test-data1"), "test-data2", getTestData("test-data2"))), true);
   }

}
