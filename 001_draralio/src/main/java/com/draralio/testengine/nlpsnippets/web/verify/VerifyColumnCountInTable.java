/*
 * Test step that finds a table, picks one row by a 1-based number from "test-data2", counts that
 * row's cells and asserts that the count equals the expected number in "test-data1". The scroll
 * message prefix is carried into both the failure and success text.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.TableNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.WebElement;

import java.util.List;

public class VerifyColumnCountInTable extends TableNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Given expected column count equals the actual column count";
  private static final String FAILURE_MESSAGE = "Step failed. Given expected column count : %d, Actual column count : %d";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    String scrollMessage = StringUtils.defaultString(this.getSuccessMessage());
    WebElement table = getElement();
    // Converts to 0-based indexing: "1" selects rows.get(0), the first row; "0" gives -1, and
    // rows.get then throws IndexOutOfBoundsException, as it does for any number above the row
    // count.
    int rowIndex = Integer.parseInt(getTestData("test-data2")) - 1;
    int expectedColumnCount = Integer.parseInt(getTestData("test-data1"));
    List<WebElement> rows = this.getRows(table);
    WebElement row = rows.get(rowIndex);
    // The column count is taken from this one row only, so rows with a different number of cells
    // give a different result.
    int columnCount = getCellsOfRow(row).size();
    StepAssert.assertThat(expectedColumnCount == columnCount,
      scrollMessage + String.format(FAILURE_MESSAGE, expectedColumnCount, columnCount));
    setSuccessMessage(scrollMessage + SUCCESS_MESSAGE);
  }
}
