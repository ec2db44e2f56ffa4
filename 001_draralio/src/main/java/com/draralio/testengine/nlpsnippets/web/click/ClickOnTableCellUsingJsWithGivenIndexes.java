/*
 * Finds a table, reads "test-data1" and "test-data2" as row and column numbers, and clicks the
 * matching cell through JavaScript.
 */
package com.draralio.testengine.nlpsnippets.web.click;

import com.draralio.testengine.nlpsnippets.web.TableNlpSnippet;

import org.openqa.selenium.JavascriptExecutor;

public class ClickOnTableCellUsingJsWithGivenIndexes extends TableNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Target cell with given row and column numbers clicked successfully using javascript";

    @Override
    protected void execute() throws Exception {
        findElement();
        int rowIndex = Integer.parseInt(getTestData("test-data1"));
        int columnIndex = Integer.parseInt(getTestData("test-data2"));
        JavascriptExecutor js = (JavascriptExecutor) getDriver();
        // executeScript runs the cell element's own click() in the page instead of a native
        // WebDriver click.
        js.executeScript("arguments[0].click();", getCell(rowIndex, columnIndex, getElement()));
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
