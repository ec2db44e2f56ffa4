/*
 * Reads the value of the cell in the row picked by a Column=Value key, then compares it with
 * expected test data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyCellWhereNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }          // table element
  @Override protected List<String> getArgumentDataTypes() { return List.of(); }
  @Override protected List<String> extractArgumentValues() { return List.of(); }
  @Override
  protected void execute() throws Exception {
    String rowKey = getTestData("test-data");
    int eq = rowKey == null ? -1 : rowKey.indexOf('=');
    // eq is -1 for null or no '=', and 0 when the column part is empty. "=5" throws, while
    // "Id=1002" splits at index 2.
    if (eq <= 0) throw new IllegalArgumentException("Row-Key must be Column=Value (e.g. Id=1002) — got \"" + rowKey + "\".");
    // Splitting at the first '=' keeps later '=' signs in the value. Column and value are trimmed
    // and sent as test-data2 and test-data3.
    String actual = callJava("Element", "PerformAction", List.of("string", "string"),
      List.of("jd.readCellWhere", agentData(
        "test-data1", getTestData("test-data1"),
        "test-data2", rowKey.substring(0, eq).trim(),
        "test-data3", rowKey.substring(eq + 1).trim())), true).getOutput();
    assertOperator(getTestData("test-data2"), actual == null ? "" : actual, getTestData("test-data3"), "cell value");
  }
}
