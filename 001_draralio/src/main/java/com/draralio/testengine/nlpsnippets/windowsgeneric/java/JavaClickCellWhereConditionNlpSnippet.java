/*
 * Sends jd.selectCellWhereCondition through PerformAction with four test-data values packed by
 * agentData.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaClickCellWhereConditionNlpSnippet extends JavaActionSnippet {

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
      // The keys are shifted against the step's names: test-data1 goes out as test-data4,
      // test-data2 as test-data1, test-data3 as test-data2, and test-data as test-data3.
      return List.of("jd.selectCellWhereCondition", agentData("test-data4", getTestData("test-data1"), "test-data1", getTestData("test-data2"), "test-data2", getTestData("test-data3"), "test-data3", getTestData("test-data")));
   }

}
