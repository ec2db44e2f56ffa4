/*
 * Finds the table, computes the row index whose column matches the given text, and stores that
 * number as a string. It goes into a runtime variable named by test-data2 and into the result
 * metadata.
 */
package com.draralio.testengine.nlpsnippets.salesforce.store;

import com.draralio.testengine.nlpsnippets.salesforce.TableNlpSnippet;

public class StoreRowIndexOfTableColumnWithText extends TableNlpSnippet {

	private static final String SUCCESS_MESSAGE = "Successfully stored the row number into : <b>%s</b>";

	@Override
    protected void execute() throws Exception {
		findElement();
		// test-data and test-data1 are passed to getRowIndexOfTextInColumn in that order, along
		// with the element found above.
		String runTimeVarValue = String.valueOf(getRowIndexOfTextInColumn(getTestData("test-data"), getTestData("test-data1"), getElement()));
		runtimeDataProvider.storeRuntimeVariable(getTestData("test-data2"), runTimeVarValue);
		resultMetadata.put(getTestData("test-data2"), runTimeVarValue);
		setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult("test-data2"), runTimeVarValue));
	}

}
