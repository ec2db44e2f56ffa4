/*
 * Test step that reads the same cell from two spreadsheet files and asserts that the two values
 * are equal. The row index comes from "test-data1" parsed as an integer, and the column index
 * comes from FileHandlerService.getColumnIndex applied to "test-data2". The files come from
 * "test-data3" and "test-data", and both cell values appear in the failure and success messages.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.DriverNlpSnippet;
import com.draralio.testengine.service.FileHandlerService;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class CompareValueFromSpreadsheetNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully verified that both files have same value for given index cells. <br><b>%s=%s</b>";
  private static final String ERROR_MESSAGE = "Failed to verify that both files have same value for given index"
    + "values at given files are %s and %s";

  @Override
  protected void execute() throws Exception {
    // Integer.parseInt throws NumberFormatException for empty or non-numeric row text.
    int rowIndex = Integer.parseInt(getTestData("test-data1"));
    int columnIndex = FileHandlerService.getColumnIndex(getTestData("test-data2"));
    String filePath = getTestData("test-data3");
    String filePath2 = getTestData("test-data");
    String cellValue = FileHandlerService.getCellValue(filePath, rowIndex, columnIndex);
    String cellValue2 = FileHandlerService.getCellValue(filePath2, rowIndex, columnIndex);
    // The comparison is exact and case-sensitive, with no trimming; a null first value would throw
    // NullPointerException here.
    boolean isEqual = cellValue.equals(cellValue2);
    log.debug("isEqual : {}",isEqual);
    log.debug(String.format("cellValue = {%s} and cellValue2 = {%s}", cellValue, cellValue2));
    StepAssert.assertThat(isEqual,String.format(ERROR_MESSAGE, cellValue, cellValue2));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, cellValue, cellValue2));
  }
}
