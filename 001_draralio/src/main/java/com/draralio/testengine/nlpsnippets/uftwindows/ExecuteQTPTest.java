package com.draralio.testengine.nlpsnippets.uftwindows;

import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.service.LeanFtService;
import com.draralio.testengine.service.VbScriptExecutor;
import com.draralio.testengine.service.state.TestStepStateService;

import java.io.InputStream;

public class ExecuteQTPTest extends WindowsUftElementNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Step Executed Successfully";
    private static final String FAILURE_MESSAGE = "Step Failed - %s";

    public ExecuteQTPTest() {
        super();
    }

    @Override
    public void execute() throws Exception {
        try {
            LeanFtService leanFtService = new LeanFtService();
            // The LeanFT server is stopped for the length of the script run and restarted
            // afterwards, also when the run fails, so later UFT steps find it running.
            leanFtService.stopLeanFtServer();
            try {
                TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();
                final String data = "test-data";
                // Throws if the step has no "test-data" entry; that is caught below and reported as
                // a step failure.
                String qtpTestPath = ((TestDataPropertiesEntity) testStep.getTestDataMap().get(data)).getTestDataValue();
                InputStream inputStream = ExecuteQTPTest.class.getClassLoader().getResourceAsStream("lib/qtpTest.vbs");
                // Wrapped in quotes so that a path containing spaces reaches the script as one
                // argument.
                String param = "\"" + qtpTestPath + "\"";
                new VbScriptExecutor().run(inputStream, "qtpTest.vbs", param);
            } finally {
                leanFtService.startLeanFtServer();
            }
            setSuccessMessage(SUCCESS_MESSAGE);
        } catch (Exception e) {
            setErrorMessage(String.format(FAILURE_MESSAGE, e.getMessage()));
            throw new TestEngineException(e.getMessage(), e);
        }
    }
}
