/*
 * Sends jd.typeAndCommit through PerformAction with two test-data values packed by agentData.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaEnterAndCommitNlpSnippet extends JavaActionSnippet {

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
      // The keys are shifted: test-data1 goes out as test-data, and test-data2 as test-data1.
      return List.of("jd.typeAndCommit", agentData("test-data", getTestData("test-data1"), "test-data1", getTestData("test-data2")));
   }

}
