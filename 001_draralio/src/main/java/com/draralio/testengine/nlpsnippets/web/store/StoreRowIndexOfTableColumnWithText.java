/*
 * Locates a table element and finds the row index where the column given by "test-data" holds the
 * text in "test-data1". That index is stored as a string in the runtime variable named by
 * "test-data2" and in the result metadata.
 */
package com.draralio.testengine.nlpsnippets.web.store;

import com.draralio.testengine.nlpsnippets.web.TableNlpSnippet;

public class StoreRowIndexOfTableColumnWithText extends TableNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully stored the row number into : <b>%s</b>";

  @Override
  protected void execute() throws Exception {
    findElement();
    String runTimeVarValue = String.valueOf(getRowIndexOfTextInColumn(getTestData("test-data"),
      getTestData("test-data1"), getElement()));
    runtimeDataProvider.storeRuntimeVariable(getTestData("test-data2"), runTimeVarValue);
    resultMetadata.put(getTestData("test-data2"), runTimeVarValue);
    // SUCCESS_MESSAGE has a single %s, so only the masked variable name appears, and String.format
    // ignores the extra value argument.
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult("test-data2"), runTimeVarValue));
  }
}
