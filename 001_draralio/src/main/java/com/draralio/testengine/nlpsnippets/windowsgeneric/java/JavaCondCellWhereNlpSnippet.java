/*
 * Reads a table cell located by test-data1 and a Column=Value row key, then asserts the cell text
 * against the operator in test-data2 and the expected value in test-data3.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaCondCellWhereNlpSnippet extends JavaActionSnippet {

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
      // The row key has the form Column=Value; the column name must not be empty.
      String rowKey = getTestData("test-data");
      int eq = rowKey == null ? -1 : rowKey.indexOf('=');
      // Rejects -1 (a null key or no '=') and 0 (an empty column), for example "Id" or "=5".
      if (eq <= 0) {
         throw new IllegalArgumentException("Row-Key must be Column=Value (e.g. Id=1002) — got \"" + rowKey + "\".");
      }
      // Splits on the first '=' only, so "Id=a=b" gives column Id and value "a=b"; both parts are
      // trimmed. The cell text is taken from the call's output.
      String actual = callJava("Element", "PerformAction", List
            .of("string", "string"), List.of("jd.readCellWhere", agentData("test-data1", getTestData(
            "test-data1"), "test-data2", rowKey.substring(0, eq).trim(), "test-data3", rowKey.substring(eq + 1).trim())), true).getOutput();
      // A null output is compared as an empty string.
      assertOperator(getTestData("test-data2"), actual == null ? "" : actual, getTestData("test-data3"), "cell value");
   }

}
