/*
 * Finds a table, reads "test-data1" and "test-data2" as row and column numbers, and clicks that
 * cell with a native WebDriver click.
 */
package com.draralio.testengine.nlpsnippets.web.click;

import com.draralio.testengine.nlpsnippets.web.TableNlpSnippet;

public class ClickOnTableCellWithGivenIndexes extends TableNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Target cell with given row and column numbers clicked successfully";

    @Override
    protected void execute() throws Exception {
        findElement();
        // Non-numeric test data makes parseInt throw NumberFormatException before any click
        // happens.
        int rowIndex = Integer.parseInt(getTestData("test-data1"));
        int columnIndex = Integer.parseInt(getTestData("test-data2"));
        getCell(rowIndex, columnIndex, getElement()).click();
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
