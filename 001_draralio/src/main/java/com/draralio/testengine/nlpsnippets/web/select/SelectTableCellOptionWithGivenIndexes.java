/*
 * Picks an option by value in a dropdown inside one table cell: test-data1 holds the option value,
 * and test-data2 and test-data3 hold the row and column indexes as decimal strings. The table is
 * found first, the cell comes from the inherited getCell, and the first select inside that cell is
 * wrapped in Selenium's Select.
 */
package com.draralio.testengine.nlpsnippets.web.select;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.web.TableNlpSnippet;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;

public class SelectTableCellOptionWithGivenIndexes extends TableNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully selected the given value in the targeted cell";
    private static final String FAILURE_MESSAGE = "There is no option found with the given value <b>%s</b> in the dropdown list.";

    @Override
    protected void execute() throws Exception {
        findElement();
        String value = getTestData("test-data1");
        // Integer.parseInt turns "2" and "3" into getCell(2, 3, table); non-numeric text throws
        // NumberFormatException, which is not caught here.
        int rowIndex = Integer.parseInt(getTestData("test-data2"));
        int columnIndex = Integer.parseInt(getTestData("test-data3"));
        WebElement targetCell = getCell(rowIndex, columnIndex, getElement());
        // A cell with no select tag throws NoSuchElementException here, outside the try, so it is
        // not turned into FAILURE_MESSAGE.
        Select selectElement = new Select(targetCell.findElement(By.tagName("select")));
        try {
            selectElement.selectByValue(value);
            setSuccessMessage(SUCCESS_MESSAGE);
        }
        catch (NoSuchElementException e) {
            throw new TestEngineException(String.format(FAILURE_MESSAGE, getTestDataMaskResult("test-data1")));
        }
    }
}
