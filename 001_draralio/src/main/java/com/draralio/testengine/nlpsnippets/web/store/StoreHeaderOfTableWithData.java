/*
 * Finds the first row that contains the test-data1 text and the first cell in that row whose text
 * contains it. It then stores the header text of that column in the runtime variable named by
 * test-data2 and in the result metadata. An empty header fails the step through StepAssert.
 */
package com.draralio.testengine.nlpsnippets.web.store;

import com.draralio.testengine.nlpsnippets.web.TableNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.List;

import org.openqa.selenium.WebElement;

public class StoreHeaderOfTableWithData extends TableNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully stored the column header into : <b>%s</b>";
    private static final String FAILURE_MESSAGE = "Empty header found";

    @Override
    protected void execute() throws Exception {
        findElement();
        String text = getTestData("test-data1");
        // The index from getRowIndexOfText is treated as one-based, and subtracting 1 turns it
        // into a zero-based index into getRows.
        int rowIndex = getRowIndexOfText(text, getElement()) - 1;
        // The value stays -1 if no cell contains the text, and the headers lookup below then
        // throws IndexOutOfBoundsException.
        int colIndex = -1;
        List<WebElement> cells = getCellsOfRow(getRows(getElement()).get(rowIndex));
        int cellSize = cells.size();
        for (int i = 0; i < cellSize; i++) {
            if (cells.get(i).getText().contains(text)) {
                colIndex = i;
                break;
            }
        }
        // The cell's position in the row is used directly as the header position, so a match in
        // the third cell (i=2) reads header 2.
        String runTimeVarValue = getHeaders(getElement()).get(colIndex).getText();
        StepAssert.testDataValid(!runTimeVarValue.isEmpty(), FAILURE_MESSAGE);
        runtimeDataProvider.storeRuntimeVariable(getTestData("test-data2"), runTimeVarValue);
        resultMetadata.put(getTestData("test-data2"), runTimeVarValue);
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult("test-data2"), runTimeVarValue));
    }
}
