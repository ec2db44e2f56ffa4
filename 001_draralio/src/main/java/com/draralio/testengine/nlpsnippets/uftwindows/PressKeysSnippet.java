/*
 * Sends keystrokes for the current step by running a bundled VBScript. It reads the "test-data"
 * entry from the current step's test-data map, lowercases it and wraps it in double quotes as the
 * script argument. It then passes the classpath resource lib/PressKeys.vbs to VbScriptExecutor.
 * Any failure records a formatted error message and is rethrown as a TestEngineException carrying
 * the cause.
 */
package com.draralio.testengine.nlpsnippets.uftwindows;

import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.service.VbScriptExecutor;
import com.draralio.testengine.service.state.TestStepStateService;

import java.io.InputStream;

public class PressKeysSnippet extends WindowsUftElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Step Executed Successfully";
    private static final String FAILURE_MESSAGE = "Step Failed - %s";

    public PressKeysSnippet() {
        super();
    }

    @Override
    public void execute() throws Exception {
        try {
            TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();
            final String data = "test-data";
            String strKeys = ((TestDataPropertiesEntity) testStep.getTestDataMap().get(data)).getTestDataValue();
            InputStream inputStream = PressKeysSnippet.class.getClassLoader().getResourceAsStream("lib/PressKeys.vbs");
            // For example, Tab Enter becomes "tab enter", quotes included.
            String params = "\"" + strKeys.toLowerCase() + "\"";
            new VbScriptExecutor().run(inputStream, "PressKeys.vbs", params);
            setSuccessMessage(SUCCESS_MESSAGE);
        } catch (Exception e) {
            setErrorMessage(String.format(FAILURE_MESSAGE, e.getMessage()));
            throw new TestEngineException(e.getMessage(), e);
        }
    }
}
