/*
 * Locates a table and stores the row index that getRowIndexOfText returns for the text in
 * "test-data1". The index goes, as a string, into the runtime variable named by "test-data2" and
 * into the result metadata.
 */
package com.draralio.testengine.nlpsnippets.web.store;

import com.draralio.testengine.nlpsnippets.web.TableNlpSnippet;

public class StoreRowIndexOfTableWithText extends TableNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully stored the row number into : <b>%s</b>";

  @Override
  protected void execute() throws Exception {
    // findElement runs first so that getElement supplies the located table to the row search.
    findElement();
    String runTimeVarValue = String.valueOf(getRowIndexOfText(getTestData("test-data1"), getElement()));
    runtimeDataProvider.storeRuntimeVariable(getTestData("test-data2"), runTimeVarValue);
    resultMetadata.put(getTestData("test-data2"), runTimeVarValue);
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult("test-data2"), runTimeVarValue));
  }
}
