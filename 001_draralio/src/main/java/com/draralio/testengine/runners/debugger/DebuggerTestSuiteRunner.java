package com.draralio.testengine.runners.debugger;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseGroupEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.runners.DataDrivenTestCaseRunner;
import com.draralio.testengine.runners.RunnerFactory;
import com.draralio.testengine.runners.TestSuiteRunner;
import com.draralio.testengine.service.state.debugger.DebuggerTestSuiteStateService;

import java.util.HashMap;
import java.util.Map;

/**
 * Suite runner of a debug session: its test cases are made by RunnerFactory, so each runs in the
 * debugger's test case runner, and the session's timed device resets are left out.
 */
public class DebuggerTestSuiteRunner extends TestSuiteRunner {

    public DebuggerTestSuiteRunner(TestCaseGroupEntity testSuiteEntity, Boolean skipExecutionOnSuitePreReqFailed) {
        super(testSuiteEntity, skipExecutionOnSuitePreReqFailed);
    }

    /**
     * In debug mode the suite state is read from the debugger's store, so the suite is held there
     * while it runs.
     */
    @Override
    protected void beforeExecute() throws TestEngineException {
        DebuggerTestSuiteStateService.setTestSuiteEntity(testSuiteEntity);
        super.beforeExecute();
    }

    @Override
    protected void afterExecute() {
        super.afterExecute();
        DebuggerTestSuiteStateService.clearTestSuiteEntity();
    }

    /**
     * The suite result is the case result with the highest id, as in TestSuiteRunner.
     */
    @Override
    protected ResultConstant runTestCases() {
        ResultConstant suiteResult = ResultConstant.SUCCESS;
        Map<Long, TestCaseResult> testCaseResults = new HashMap<>();
        for (TestCaseEntity testCase : testSuiteEntity.getTestCases()) {
            boolean skip = canSkipOnTestCasePreReqFailure(testCase, testCaseResults);
            TestCaseResult result = testCase.getIsDataDriven()
                    ? new DataDrivenTestCaseRunner(testCase, skip, skipExecutionOnSuitePreReqFailed, null, null).run()
                    : RunnerFactory.createTestCaseRunner(testCase, skip, skipExecutionOnSuitePreReqFailed, null, null).run();
            if (Thread.currentThread().isInterrupted() || result == null) {
                break;
            }
            testCaseResults.put(testCase.getId(), result);
            if (result.getResult() != null && suiteResult.getId() <= result.getResult().getId()) {
                suiteResult = result.getResult();
            }
        }
        return suiteResult;
    }
}
