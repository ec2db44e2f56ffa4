/*
 * Selects, double-clicks or right-clicks a table cell found by column and row condition.
 * test-data1 chooses one of three jd actions, and the same cell arguments are sent to
 * PerformAction for each.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaClickCellWhereNlpSnippet extends JavaActionSnippet {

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
      String picked = getTestData("test-data1");
      // A null value becomes empty, and the value is trimmed. Matching is exact and
      // case-sensitive, so "Double Click" throws the unsupported-value error.
      switch (picked == null ? "" : picked.trim()) {
         case "select":
            // test-data1 is used up choosing the action, so the agent keys shift down: test-data2
            // is sent as test-data1, test-data3 as test-data2, and test-data as test-data3.
            return List.of("jd.selectCellWhere", agentData("test-data1", getTestData("test-data2"), "test-data2", getTestData("test-data3"), "test-data3", getTestData("test-data")));
         case "double click":
            return List.of("jd.doubleClickCellWhere", agentData("test-data1", getTestData("test-data2"), "test-data2", getTestData("test-data3"), "test-data3", getTestData("test-data")));
         case "right click":
            return List.of("jd.rightClickCellWhere", agentData("test-data1", getTestData("test-data2"), "test-data2", getTestData("test-data3"), "test-data3", getTestData("test-data")));
         default:
            throw new IllegalArgumentException("Unsupported value \"" + picked + "\" for \"In table #{ui-identifier} ${test-data1} the column ${test-data2} cell in the row where column ${test-data3} value is ${test-data}\". Supported values: select, double click, right click.");
      }
   }

}
