/*
 * Reads the page count of the file at the path in "test-data1" through FileHandlerService. It
 * stores the count in the runtime variable named by "test-data" and also records it in the result
 * metadata.
 */
package com.draralio.testengine.nlpsnippets.web.store;

import com.draralio.testengine.nlpsnippets.DriverNlpSnippet;
import com.draralio.testengine.service.FileHandlerService;
import com.draralio.testengine.utilities.StepAssert;

public class StorePageCountOfFileNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully Stored the page count into runtime variable. <br><b>%s=%s</b>";
  private static final String ERROR_MESSAGE = "Could not store the page count into runtime variable. <b>%s</b>";

  @Override
  protected void execute() throws Exception {
    String filePath = getTestData("test-data1");
    String runTimeVarValue = FileHandlerService.getPageCount(filePath);
    // The count must be non-null before it is stored. The error text formats that same value, so
    // on failure it shows null.
    StepAssert.testDataNotNull(runTimeVarValue, String.format(ERROR_MESSAGE, runTimeVarValue));
    runtimeDataProvider.storeRuntimeVariable(getTestData("test-data"), runTimeVarValue);
    resultMetadata.put(getTestData("test-data"), runTimeVarValue);
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult("test-data"), runTimeVarValue));
  }
}
