/*
 * Sends jd.clickAt through PerformAction, passing test-data1 and test-data2 to agentData, each
 * under its own key.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaClickAtOffsetNlpSnippet extends JavaActionSnippet {

   @Override
   protected String getMethodName() {
      return "PerformAction";
   }

   @Override
   protected List<String> getArgumentDataTypes() {
      return List.of("string", "string");
   }

   @Override
   protected List<String> extractArgumentValues() {
      return List.of("jd.clickAt", agentData("test-data1", getTestData("test-data1"), "test-data2", getTestData("test-data2")));
   }

}
