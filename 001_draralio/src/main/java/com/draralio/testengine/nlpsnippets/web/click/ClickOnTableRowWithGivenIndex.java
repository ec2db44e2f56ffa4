/*
 * Clicks a table row chosen by its 1-based number from the test data, using a native click.
 * Numbers outside the row list are recorded as an error and thrown.
 */
package com.draralio.testengine.nlpsnippets.web.click;

import com.draralio.testengine.nlpsnippets.web.TableNlpSnippet;

public class ClickOnTableRowWithGivenIndex extends TableNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Target row with given row number clicked successfully";
    private static final String ROW_INDEX_OUT_OF_BOUND = "Given row number is not valid";

    @Override
    protected void execute() throws Exception {
        findElement();
        int rowIndex = Integer.parseInt(getTestData()) - 1;
        // Checking the size first keeps get from throwing for an input of 0 or of one past the
        // last row.
        if((getRows(getElement()).size())>rowIndex && rowIndex >= 0) {
            getRows(getElement()).get(rowIndex).click();
            setSuccessMessage(SUCCESS_MESSAGE);
        } else {
            setErrorMessage(ROW_INDEX_OUT_OF_BOUND);
            throw new Exception(ROW_INDEX_OUT_OF_BOUND);
        }
    }
}
