/*
 * Locates a table, takes the row indexes that getAllRowIndexesOfText returns for the test-data1
 * text, and stores them as one comma-separated string in the runtime variable named by test-data2
 * and in the result metadata.
 */
package com.draralio.testengine.nlpsnippets.web.store;

import com.draralio.testengine.nlpsnippets.web.TableNlpSnippet;

import java.util.List;

public class StoreAllRowIndexesOfTableWithText extends TableNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully stored the row numbers into : <b>%s</b>";

    @Override
    protected void execute() throws Exception {
        // findElement runs first so that getElement below returns the located table.
        findElement();
        List<Integer> rowIndexes = getAllRowIndexesOfText(getTestData("test-data1"), getElement());
        // List.toString gives "[1, 4]", and removing both brackets stores "1, 4"; an empty list
        // becomes an empty string.
        String runTimeVarValue = rowIndexes.toString().replaceAll("\\[|\\]", "");
        runtimeDataProvider.storeRuntimeVariable(getTestData("test-data2"), runTimeVarValue);
        resultMetadata.put(getTestData("test-data2"), runTimeVarValue);
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult("test-data2"), runTimeVarValue));
    }
}
