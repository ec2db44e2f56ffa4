/*
 * Double-clicks a table cell by sending jd.doubleClickCell through PerformAction with one position
 * value.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaDoubleClickCellByPositionNlpSnippet extends JavaActionSnippet {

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
      // The two values are joined with a colon: test-data1 3 and test-data2 5 become "3:5".
      return List.of("jd.doubleClickCell", agentData("test-data", getTestData("test-data1") + ":" + getTestData("test-data2")));
   }

}
