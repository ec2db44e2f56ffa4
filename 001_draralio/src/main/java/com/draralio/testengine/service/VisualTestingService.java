package com.draralio.testengine.service;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.constants.MessageConstants;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.StepDetails;
import com.draralio.testengine.entity.StepResultForLoopMetadataEntity;
import com.draralio.testengine.entity.StepResultMetadataEntity;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestStepForLoopEntity;
import com.draralio.testengine.entity.TestStepWhileLoopEntity;
import com.draralio.testengine.entity.VisualTestRequest;
import com.draralio.testengine.entity.VisualTestRequestEntity;
import com.draralio.testengine.mapper.TestStepResultMapper;
import com.draralio.testengine.nlpsnippets.common.WaitNlpSnippet;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.service.stepresult.StepResultService;
import com.draralio.testengine.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class VisualTestingService {
    private static final int VISUAL_TEST_POLL_INTERVAL_SECONDS = 10;
    private static final int MILLISECONDS_PER_MINUTE = 60000;
    private final TestCaseCommunicationService testCaseCommunicationService;

    public VisualTestingService() {
        this.testCaseCommunicationService = new TestCaseCommunicationService();
    }

    @TimeIt(key = "If visual test running, wait till completion")
    public void waitUntilVisualTestCompleted(TestCaseEntity testCaseEntity, TestCaseResult testCaseResult) {

        if (canSkipVisualTestWait(testCaseEntity)) {
            return;
        }

        log.info("ConsiderVisualTestResult for testcase {}", testCaseEntity);

        ExecutionSettingEntity executionSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionSettings();
        // The visual test timeout is configured in minutes
        int visualTestTimeOutMillis = executionSettings.getVisualTestResultTimeOut() * MILLISECONDS_PER_MINUTE;
        long timeoutTimestamp = System.currentTimeMillis() + visualTestTimeOutMillis;

        WaitNlpSnippet waitNlpSnippet = new WaitNlpSnippet();
        waitNlpSnippet.setDriver(DriverManager.getRemoteWebDriver());
        try {
            // Polls the server result until the visual result is final or the deadline passes; on
            // timeout the local result is left unchanged.
            while (System.currentTimeMillis() < timeoutTimestamp) {
                TestCaseResult fetchedTestCaseResult = this.testCaseCommunicationService.getResult(testCaseResult.getId());
                if (isVisualTestExecutionCompleted(fetchedTestCaseResult)){
                    log.info("Visual result {}, is updated for testcase", fetchedTestCaseResult.getConsolidatedVisualResult());
                    processVisualTestResult(testCaseEntity, testCaseResult, fetchedTestCaseResult);
                    return;
                }
                log.info("Visual result is not updated for testcase{}, waiting.", testCaseEntity);
                // Waits through the driver between polls, presumably keeping the remote session
                // alive, 10 seconds per round.
                waitNlpSnippet.makeDummyDriverCall(VISUAL_TEST_POLL_INTERVAL_SECONDS);
            }
            log.info("Wait time completed, exiting wait");
        } catch (Exception e) {
            log.error("Exception occurred checking visualTestEnabledStepsResultsUpdated - {}", e.getMessage(), e);
        }
    }

    private boolean isVisualTestExecutionCompleted(TestCaseResult testCaseResult){
        ResultConstant consolidatedVisualResult = testCaseResult.getConsolidatedVisualResult();
        // Null, RUNNING and NOT_EXECUTED all mean the visual comparison has not finished yet.
        return consolidatedVisualResult != null &&
                consolidatedVisualResult != ResultConstant.RUNNING &&
                consolidatedVisualResult != ResultConstant.NOT_EXECUTED;
    }

    public void processVisualTestResult(TestCaseEntity testCaseEntity, TestCaseResult localTestCaseResult,
                                        TestCaseResult fetchedTestCaseResult){
        ResultConstant fetchedVisualTestResult = fetchedTestCaseResult.getConsolidatedVisualResult();

        // Only a FAILURE visual result changes the local result; any other final value leaves it
        // as it is.
        if (fetchedVisualTestResult != ResultConstant.FAILURE) {
            return;
        }
        // A null flag counts as false, so the result is overwritten only when it is explicitly
        // TRUE.
        if (localTestCaseResult.getConsiderVisualTestResult() != Boolean.TRUE) {
            log.debug("ConsiderVisualTestResult is false/null, skip modifying test case result after visual test");
            return;
        }
        log.info("Modifying the result testCaseResult with fetchedVisualTestResult {} {}", testCaseEntity.getId(), fetchedVisualTestResult );
        localTestCaseResult.setResult(fetchedVisualTestResult);
        localTestCaseResult.setMessage(MessageConstants.VISUAL_DIFFERENCE_IDENTIFIED);
    }

    private boolean canSkipVisualTestWait(TestCaseEntity testCaseEntity) {
        // Unboxes the flag, so a null getConsiderVisualTest throws a NullPointerException here.
        if (testCaseEntity.getConsiderVisualTest() == false) {
            log.debug("Skip visual test wait since ConsiderVisualTest is false");
            return true;
        }
        log.debug("Performing wait till visual test is completed");
        return false;
    }

    public VisualTestRequest createVisualTestRequest(Long testCaseResultId) {
        // Only steps that have a screenshot and are explicitly visual-enabled are sent; a null
        // flag excludes the step.
        List<TestCaseStepResult> visualTestEligibleResults = StepResultService.fetchAllStepResults(testCaseResultId)
                .stream()
                .filter(res -> StringUtils.isNotEmpty(res.getScreenshotName()))
                .filter(res -> res.getVisualEnabled() != null && res.getVisualEnabled())
                .collect(Collectors.toList());
        List<VisualTestRequestEntity> visualStepResults = new ArrayList<>();
        for (TestCaseStepResult stepResult : visualTestEligibleResults) {
            VisualTestRequestEntity visualStepResult = TestStepResultMapper.INSTANCE.mapVisualTestRequestEntity( stepResult);
            // Steps run inside a step group look up their loop parent in the host case's results,
            // not in this test case's.
            if (stepResult.getStepGroupHostCaseResultId() != null){
                visualStepResult.setParentLoopIterationName(getLoopIterationName(stepResult.getParentResultUuid(), stepResult.getStepGroupHostCaseResultId()));
            }else{
                visualStepResult.setParentLoopIterationName(getLoopIterationName(stepResult.getParentResultUuid(), testCaseResultId));
            }
            if (stepResult.getStepGroupResultUuid() != null) {
                visualStepResult.setStepHierarchy(stepResult.getStepHierarchy());
            }
            // As for the iteration name, a step-group step's loop parent is looked up in the host
            // case's results.
            visualStepResult.setParentLoopTestDataId(getLoopTestDataId(stepResult.getParentResultUuid(),
                    stepResult.getStepGroupHostCaseResultId() != null ? stepResult.getStepGroupHostCaseResultId() : testCaseResultId));
            visualStepResult.setRunId(TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId());
            // Images for step-group steps are stored under the host case's id, giving e.g.
            // /executions/42/shot.png.
            Long pathResultId = (stepResult.getStepGroupHostCaseResultId() != null) ? stepResult.getStepGroupHostCaseResultId() : stepResult.getTestCaseResultId();
            visualStepResult.setImagePath("/executions/" + pathResultId + "/" + stepResult.getScreenshotName());
            visualStepResults.add(visualStepResult);
        }
        VisualTestRequest visualTestRequest = new VisualTestRequest();
        visualTestRequest.setStepResults(visualStepResults);
        return visualTestRequest;
    }

    /**
     * A for-loop parent gives its iteration name and a while-loop parent gives null; with no
     * parent, no matching parent, or a parent with no loop data, the data set name of a
     * data-driven test case is used.
     */
    private String getLoopIterationName(String parentResultUuid, Long testCaseResultId) {
        String loopIterationName = null;
        if (parentResultUuid != null) {
            Optional<TestCaseStepResult> matchingParentStepResult = TestStepStateService.getStepResultFlatList(testCaseResultId)
                    .stream()
                    .filter(res -> res.getUuid().equals(parentResultUuid))
                    .findFirst();
            if (matchingParentStepResult.isEmpty()) {
                log.warn("No step result found for parentResultUuid {}", parentResultUuid);
                return null;
            }
            TestCaseStepResult parentStepResult = matchingParentStepResult.get();
            StepResultMetadataEntity metadata = parentStepResult.getMetadata();

            if (metadata != null) {
                StepResultForLoopMetadataEntity forLoopData = metadata.getForLoop();
                StepResultForLoopMetadataEntity whileLoopData = metadata.getWhileLoop();

                if (forLoopData != null) {
                    loopIterationName = forLoopData.getIteration();
                    log.debug("Parent is for loop, returning iteration name {}", loopIterationName);
                    return loopIterationName;
                } else if (whileLoopData != null) {
                    log.debug("Parent is while loop, returning null");
                    return null;
                }
            } else {
                log.debug("metadata not present, returning test case result's data set {}", loopIterationName);
            }
        }
        TestCaseResult testCaseResult = TestCaseStateService.getTestCaseResult(testCaseResultId);
        if (testCaseResult == null) {
            log.warn("Could not find test case result for testCaseResultId {}", testCaseResultId);
            return null;
        }
        boolean isDataDriven = testCaseResult.getDataDriven() != null && testCaseResult.getDataDriven();
        if (isDataDriven) {
            if (testCaseResult.getTestDataId() != null) {
                loopIterationName = testCaseResult.getTestDataSetName();
            }
        }

        log.debug("Returning test case result's data set {}", loopIterationName);
        return loopIterationName;
    }

    /**
     * A loop parent gives its test data id, or 0 when that id is null; a parent without a data map
     * gives null right away; with no parent, the id of a data-driven test case is used.
     */
    private Long getLoopTestDataId(String parentResultUuid, Long testCaseResultId) {
        Long loopTestDataId = null;
        if (parentResultUuid != null) {
            Optional<TestCaseStepResult> matchingParentStepResult = TestStepStateService.getStepResultFlatList(testCaseResultId)
                    .stream()
                    .filter(res -> res.getUuid().equals(parentResultUuid))
                    .findFirst();
            if (matchingParentStepResult.isEmpty()) {
                log.warn("No step result found for parentResultUuid {}", parentResultUuid);
                return null;
            }
            TestCaseStepResult parentStepResult = matchingParentStepResult.get();
            StepDetails stepDetails = parentStepResult.getStepDetails();

            if (stepDetails != null && stepDetails.getDataMap() != null) {
                TestStepForLoopEntity forLoopData = stepDetails.getDataMap().getForLoop();
                TestStepWhileLoopEntity whileLoopData = stepDetails.getDataMap().getWhileLoop();

                if (forLoopData != null) {
                    loopTestDataId = forLoopData.getTestDataId() != null ? forLoopData.getTestDataId() : 0L;
                    log.debug("Parent is for loop, returning testDataId {}", loopTestDataId);
                    return loopTestDataId;
                } else if (whileLoopData != null) {
                    loopTestDataId = whileLoopData.getTestDataId() != null ? whileLoopData.getTestDataId() : 0L;
                    log.debug("Parent is while loop, returning testDataId {}", loopTestDataId);
                    return loopTestDataId;
                }
            } else {
                // Returns null here without falling back to the test case result, unlike a parent
                // that has a data map but no loop data.
                log.debug("Step details data map not available, returning test data id {} from test case result", loopTestDataId);
                return loopTestDataId;
            }
        } else {
            log.debug("parentResultUuid is null, returning test data id {} from test case result", loopTestDataId);
        }
        TestCaseResult testCaseResult = TestCaseStateService.getTestCaseResult(testCaseResultId);
        if (testCaseResult == null) {
            log.warn("Could not find test case result for testCaseResultId {}", testCaseResultId);
            return null;
        }
        boolean isDataDriven = testCaseResult.getDataDriven() != null && testCaseResult.getDataDriven();
        if (isDataDriven) {
            if (testCaseResult.getTestDataId() != null) {
                loopTestDataId = testCaseResult.getTestDataId();
            }
        }

        log.debug("Returning test case result's test data id {}", loopTestDataId);
        return loopTestDataId;
    }
}
