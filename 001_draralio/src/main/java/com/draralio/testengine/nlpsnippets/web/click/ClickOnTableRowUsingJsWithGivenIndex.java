/*
 * Clicks a table row, chosen by a 1-based row number from the test data, with a JavaScript click.
 * A number outside the row list records an error and throws.
 */
package com.draralio.testengine.nlpsnippets.web.click;

import com.draralio.testengine.nlpsnippets.web.TableNlpSnippet;

import org.openqa.selenium.JavascriptExecutor;

public class ClickOnTableRowUsingJsWithGivenIndex extends TableNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Target row with given row number clicked successfully using javascript";
    private static final String ROW_INDEX_OUT_OF_BOUND = "Given row number is not valid";

    @Override
    protected void execute() throws Exception {
        findElement();
        // Converts the input to a zero-based index, so "3" gives 2, which passes only if the table
        // has at least 3 rows.
        int rowIndex = Integer.parseInt(getTestData()) - 1;
        if((getRows(getElement()).size())>rowIndex && rowIndex >= 0) {
            JavascriptExecutor js = (JavascriptExecutor) getDriver();
            js.executeScript("arguments[0].click();", getRows(getElement()).get(rowIndex));
            setSuccessMessage(SUCCESS_MESSAGE);
        } else {
            setErrorMessage(ROW_INDEX_OUT_OF_BOUND);
            throw new Exception(ROW_INDEX_OUT_OF_BOUND);
        }
    }
}
