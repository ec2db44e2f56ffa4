/*
 * Runs the after suite attached to a host suite. run calls execute between two empty hooks.
 * execute asks the communication service for the after-suite entity, keyed by the host suite's
 * group result id and, when a host case result is given, its id, then runs that entity as a suite
 * and returns its result.
 */
package com.draralio.testengine.runners;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseGroupEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.service.AfterSuiteCommunicationService;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

/**
    * Runs the after suite of a host suite.
**/

@Log4j2
@RequiredArgsConstructor
public class AfterTestSuiteRunner {

    private final TestCaseGroupEntity hostSuiteEntity;
    private final TestCaseResult testCaseResult;

    public ResultConstant run() throws TestEngineException {
        beforeExecute();
        ResultConstant resultConstant = execute();
        afterExecute();
        return resultConstant;
    }

    private void beforeExecute() {
        // No before actions required
    }

    private ResultConstant execute() throws TestEngineException {
        // Fetch after suite details
        Long afterSuiteHostSuiteResultId = hostSuiteEntity.getGroupResultId();
        // With no host case result the id is null, and the after suite is given no host case
        // result value.
        Long afterSuiteHostCaseResultId =  testCaseResult!=null ? testCaseResult.getId():null;
        AfterSuiteCommunicationService afterSuiteCommunicationService = new AfterSuiteCommunicationService();
        TestCaseGroupEntity afterSuiteEntity = afterSuiteCommunicationService.getAfterSuiteEntity(hostSuiteEntity, afterSuiteHostSuiteResultId, afterSuiteHostCaseResultId);
        // Pass the host case result on to the after suite
        if(testCaseResult != null) {
            // Copies the host case's result constant onto the after-suite entity before it runs,
            // so the after suite runs knowing how the host case ended.
            afterSuiteEntity.setAfterSuiteHostCaseResult(testCaseResult.getResult());
        }
        // Execute Suite
        TestSuiteRunner suiteRunner = RunnerFactory.createTestSuiteRunner(afterSuiteEntity, false);
        // The suite runner's result is returned unchanged as this runner's result.
        return suiteRunner.run();
    }

    private void afterExecute() {
        // No after actions required
    }
}
