/*
 * Reads one cell from a file and stores its value in a runtime variable. test-data1 is the file
 * path, test-data2 the row number, test-data3 a column reference converted by
 * FileHandlerService.getColumnIndex, and test-data the variable name. A null cell value fails the
 * step through StepAssert before anything is stored.
 */
package com.draralio.testengine.nlpsnippets.web.store;

import com.draralio.testengine.nlpsnippets.DriverNlpSnippet;
import com.draralio.testengine.service.FileHandlerService;
import com.draralio.testengine.utilities.StepAssert;

public class StoreCellValueFromFileNlpSnippet extends DriverNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully Stored the cell value into runtime variable. <br><b>%s=%s</b>";
    private static final String ERROR_MESSAGE = "Could not store the cell value into runtime variable. <b>%s</b>";

    @Override
    protected void execute() throws Exception {
        String filePath = getTestData("test-data1");
        // Integer.parseInt throws NumberFormatException when the row text is not a plain integer,
        // so the step fails before the file is read.
        int rowIndex = Integer.parseInt(getTestData("test-data2"));
        int columnIndex = FileHandlerService.getColumnIndex(getTestData("test-data3"));
        String variableName = getTestData("test-data");
        String cellValue = FileHandlerService.getCellValue(filePath, rowIndex, columnIndex);
        StepAssert.testDataNotNull(cellValue, String.format(ERROR_MESSAGE, cellValue));
        // The same name and value go to both the runtime store and the result metadata.
        runtimeDataProvider.storeRuntimeVariable(variableName, cellValue);
        resultMetadata.put(variableName, cellValue);
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult("test-data"), cellValue));
    }
}
