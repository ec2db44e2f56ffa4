/*
 * Appends text by sending the agent action jd.appendText through PerformAction, with the test-data
 * value packed by agentData under the key test-data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaAppendTextNlpSnippet extends JavaActionSnippet {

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
      return List.of("jd.appendText", agentData("test-data", getTestData("test-data")));
   }

}
