/*
 * Locates a table and stores the single column index that getColumnIndexOfText returns for the
 * test-data1 text in the runtime variable named by test-data2, also recording it in the result
 * metadata.
 */
package com.draralio.testengine.nlpsnippets.web.store;

import com.draralio.testengine.nlpsnippets.web.TableNlpSnippet;

public class StoreColumnIndexOfTableWithText extends TableNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully stored the column number into : <b>%s</b>";

    @Override
    protected void execute() throws Exception {
        findElement();
        // String.valueOf turns the int into decimal text, so an index of 3 is stored as "3".
        String runTimeVarValue = String.valueOf(getColumnIndexOfText(getTestData("test-data1"), getElement()));
        runtimeDataProvider.storeRuntimeVariable(getTestData("test-data2"), runTimeVarValue);
        resultMetadata.put(getTestData("test-data2"), runTimeVarValue);
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult("test-data2"), runTimeVarValue));
    }
}
