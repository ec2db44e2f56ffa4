/*
 * Reads the whole content of the file at test-data1 through FileHandlerService and stores it in
 * the runtime variable named by test-data, also recording it in the result metadata. A null
 * content fails the step through StepAssert before anything is stored.
 */
package com.draralio.testengine.nlpsnippets.web.store;

import com.draralio.testengine.nlpsnippets.desktop.windows.DesktopImageNlpSnippet;
import com.draralio.testengine.service.FileHandlerService;
import com.draralio.testengine.utilities.StepAssert;

public class StoreFileContentNlpSnippet extends DesktopImageNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully stored the file content into runtime variable. <br><b>%s=%s</b>";
    private static final String ERROR_MESSAGE = "Could not store the cell value into runtime variable.";

    @Override
    protected void execute() throws Exception {
        String filePath = getTestData("test-data1");
        String value = getTestData("test-data");
        String runTimeVarValue = FileHandlerService.getFileContent(filePath);
        // String.format with no arguments returns ERROR_MESSAGE unchanged.
        StepAssert.testDataNotNull(runTimeVarValue, String.format(ERROR_MESSAGE));
        runtimeDataProvider.storeRuntimeVariable(value, runTimeVarValue);
        resultMetadata.put(value, runTimeVarValue);
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult(), runTimeVarValue));
    }
}
