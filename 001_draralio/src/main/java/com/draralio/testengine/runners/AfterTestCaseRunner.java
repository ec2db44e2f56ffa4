/*
 * Runs the after-test case that belongs to a host test case and folds its outcome back into the
 * host result. run calls beforeExecute, execute and afterExecute in that order; for a data-driven
 * host whose after test runs once after all iterations, beforeExecute first polls the host result
 * while it is still RUNNING. execute picks, through three eligibility checks, whether the after
 * test runs at all, builds a runner for the host's after-test entity and, if that run fails and
 * the config says FAIL_TEST, downgrades the host result to FAILURE. The host result object is
 * shared state, changed in place by both the wait and the failure marking.
 */
package com.draralio.testengine.runners;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.AfterTestCaseConfigEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.StepGroupResultEntity;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.nlpsnippets.common.WaitNlpSnippet;
import com.draralio.testengine.service.TestCaseCommunicationService;
import com.draralio.testengine.service.state.TestCaseStateService;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

/**
 *   Runs the after test case of a host test case.
 * */
@Log4j2
@RequiredArgsConstructor
public class AfterTestCaseRunner {


    private final TestCaseEntity hostTestCaseEntity;
    /**
     * Changed in place by the consolidation wait and by failure marking, so any holder of this
     * object sees the new result and message.
     */
    private final TestCaseResult hostTestCaseResult;
    /**
     * Both skip flags are only forwarded to the runner created for the after test; this class does
     * not read them.
     */
    private final Boolean skipExecutionOnTestCasePreReqFailed;
    private final Boolean skipExecutionOnSuitePreReqFailed;
    /**
     * Null outside a step group; when the step result is present, execute takes the after test's
     * result id and data set name from that step group's recorded result.
     */
    private final TestCaseStepEntity stepGroupStepEntity;
    private final TestCaseStepResult stepGroupStepResult;

    private final TestCaseCommunicationService testCaseCommunicationService=new TestCaseCommunicationService();




    /**
     * The wait must come first because failure marking compares the host result with SUCCESS, so
     * it needs the refreshed value.
     */
    public TestCaseResult run() {
        log.debug("Invoking AfterTestCaseRunner for ::{}", hostTestCaseEntity.getTestCaseResultId());
        beforeExecute();
        TestCaseResult ignore = execute();
        afterExecute();
        return ignore;
    }

    @TimeIt(key = "After Test case before-execute actions")
    private void beforeExecute() {
        // Only the ALL_ITERATIONS, last-iteration case refreshes the host result; every other case
        // runs the after test on the host result as it stands.
        if (isEligibleForRunAfterAllDataDrivenIterations())
            waitUntilHostTestCaseResultConsolidated();
    }

    @TimeIt(key = "Wait till consolidation is completed")
    private void waitUntilHostTestCaseResultConsolidated() {
        try {
            Long hostTestCaseResultId = hostTestCaseResult.getId();
            TestCaseResult testCaseResult = testCaseCommunicationService.getResult(hostTestCaseResultId);
            // The counter takes the values 3, 2, 1 and 0, so while the result stays RUNNING there
            // are at most four re-fetches, each followed by a dummy driver call with 5L, before
            // the loop gives up.
            int consolidationWaitCount = 3;
            // A null result ends the loop at once and is only logged below, not copied.
            while (consolidationWaitCount>=0 && testCaseResult!=null && ResultConstant.RUNNING == testCaseResult.getResult()){
                testCaseResult = testCaseCommunicationService.getResult(hostTestCaseResultId);
                WaitNlpSnippet waitNlpSnippet = new WaitNlpSnippet();
                waitNlpSnippet.setDriver(DriverManager.getRemoteWebDriver());
                waitNlpSnippet.makeDummyDriverCall(5L);
                consolidationWaitCount--;
            }
            // If the host is still RUNNING after four rounds, that RUNNING result and its message
            // are still copied onto the host result.
            if(testCaseResult==null)
                log.error("Failed to wait till consolidation is completed: test case result is null");
            else {
                hostTestCaseResult.setResult(testCaseResult.getResult());
                hostTestCaseResult.setMessage(testCaseResult.getMessage());
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so the after test still runs with the host
            // result left as it was.
            log.error("Exception occurred while fetching hostTestCaseResult - {}", e.getMessage(), e);
        }
    }

    private TestCaseResult execute() {
        TestCaseResult result = null;
        if (shouldRunAfterTest()) {
            // Once shouldRunAfterTest is true, the host entity must carry a non-null after-test
            // entity, because it is changed right away.
            TestCaseEntity testCaseEntity = hostTestCaseEntity.getAfterTestCaseEntity();
            // Links the after test back to the host result id and flags it as an after test before
            // it is handed to the runner.
            testCaseEntity.setAfterTestHostCaseResultId(hostTestCaseResult.getId());
            testCaseEntity.setIsAfterTest(true);
            if(stepGroupStepResult != null){
                String uuid = stepGroupStepResult.getUuid();
                StepGroupResultEntity stepGroupResultEntity =  TestCaseStateService.getTestCaseComponentResult(uuid);
                Long testCaseResultId = stepGroupResultEntity.getId();
                testCaseEntity.setTestCaseResultId(testCaseResultId);
                testCaseEntity.setMessage(null);
                testCaseEntity.setTestDataSetName(stepGroupResultEntity.getTestDataSetName());
                testCaseEntity.setTestCaseResultId(testCaseResultId);
            }
            log.debug("Running afterTestCase for {} with {}", hostTestCaseEntity.getTestCaseResultId(), testCaseEntity);
            TestCaseRunner runner = RunnerFactory.createTestCaseRunner(testCaseEntity, skipExecutionOnTestCasePreReqFailed, skipExecutionOnSuitePreReqFailed,
                    stepGroupStepEntity, stepGroupStepResult);
            // The after test runs synchronously here; its result is used only to decide whether
            // the host gets marked as failed.
            TestCaseResult afterTestCaseResult = runner.run();
            modifyAfterTestParentResult(afterTestCaseResult);
        }
        return result;
    }

    private void modifyAfterTestParentResult(TestCaseResult afterTestCaseResult) {
        // Only FAILURE triggers changes; any other after-test result leaves the host result
        // untouched.
        if (afterTestCaseResult.getResult() == ResultConstant.FAILURE) {
            if (canMarkHostTestCaseResultToFailure()) {
                log.debug("Marking hostTestCaseResult as Failure because afterTestCase is failed");
                // Order matters: the original result is saved in hostResult, and the message check
                // runs before the result is overwritten. A SUCCESS host becomes FAILURE with
                // message "AfterTest Case failed" and hostResult SUCCESS, while a host that
                // already failed keeps its own message.
                hostTestCaseResult.setHostResult(hostTestCaseResult.getResult());
                setHostTestCaseResultMessageOnAfterTestCaseFailure();
                hostTestCaseResult.setResult(ResultConstant.FAILURE);
                // The after test's parent result is marked FAILURE too, so
                // getAfterTestParentResult must be non-null on a failed after-test result.
                afterTestCaseResult.getAfterTestParentResult().setResult(ResultConstant.FAILURE);
            }
        } else {
            log.debug("Ignoring modifying host test case result of {} as its result values is {}", hostTestCaseResult.getTestCaseId(), afterTestCaseResult.getResult());
        }
    }

    private void setHostTestCaseResultMessageOnAfterTestCaseFailure() {
        if(ResultConstant.SUCCESS == hostTestCaseResult.getResult()) {
            hostTestCaseResult.setMessage("AfterTest Case failed");
        }
    }

    /**
     * A null config means the after-test outcome never fails the host.
     */
    private boolean canMarkHostTestCaseResultToFailure() {
        AfterTestCaseConfigEntity afterTestCaseConfig = hostTestCaseEntity.getAfterTestCaseConfig();
        return afterTestCaseConfig != null
                && afterTestCaseConfig.getAfterTestResultOutcome() == AfterTestCaseConfigEntity.OutComeOfAfterCaseBlockResult.FAIL_TEST;
    }

    /**
     * The three checks cannot overlap, since they split on isDataDriven and on frequency plus
     * iteration position, so at most one is true; their order only decides which debug line is
     * written.
     */
    private boolean shouldRunAfterTest() {
        if (isNonDataDrivenAndEligibleForAfterTestRun()) {
            log.debug("Running AfterTest for Data Driven testCase after each iterations");
            return true;
        } else if (isEligibleForRunAfterAllDataDrivenIterations()) {
            log.debug("Running AfterTest for Data Driven testCase after all iterations");
            return true;
        } else if (isEligibleForRunAfterEachDataDrivenIterations()) {
            log.debug("Running AfterTest for Data Driven testCase after each iterations");
            return true;
        } else {
            return false;
        }
    }

    private boolean isNonDataDrivenAndEligibleForAfterTestRun() {
        if (hostTestCaseEntity.getHasAfterTest()) {
            if (hostTestCaseEntity.getIsDataDriven()) {
                log.debug("IsNonDataDrivenAndEligibleForAfterTestRun is false, it's a data driven step");
                return false;
            }
            return true;
        }
        log.debug("IsNonDataDrivenAndEligibleForAfterTestRun is false, AfterTest is not enabled");
        return false;
    }

    private boolean isEligibleForRunAfterEachDataDrivenIterations() {
        if (hostTestCaseEntity.getHasAfterTest()) {
            if (hostTestCaseEntity.getIsDataDriven()) {
                // For a data-driven host with an after test, the after-test config must be
                // non-null or this dereference throws.
                AfterTestCaseConfigEntity.AfterTestCaseDataDrivenFrequency dataDrivenFrequency = hostTestCaseEntity
                .getAfterTestCaseConfig().getDataDrivenFrequency();
                // EVERY_ITERATION fires only on iteration entities, so the parent data-driven
                // entity itself does not run the after test.
                if (dataDrivenFrequency == AfterTestCaseConfigEntity.AfterTestCaseDataDrivenFrequency.EVERY_ITERATION) {
                    if (hostTestCaseEntity.getIsIterationEntity()) {
                        return true;
                    } else {
                        log.debug("IsEligibleForRunAfterAllDataDrivenIterations is false, since it's not an iteration entity");
                        return false;
                    }
                } else {
                    log.debug("isEligibleForRunAfterEachDataDrivenIterations is false, since frequency is {}", dataDrivenFrequency);
                    return false;
                }
            } else {
                log.debug("IsEligibleForRunAfterEachDataDrivenIterations is false, not a data driven step");
                return false;
            }
        }
        log.debug("IsEligibleForRunAfterEachDataDrivenIterations is false, AfterTest is not enabled");
        return false;
    }

    private boolean isEligibleForRunAfterAllDataDrivenIterations() {
        if (hostTestCaseEntity.getHasAfterTest()) {
            if (hostTestCaseEntity.getIsDataDriven()) {
                AfterTestCaseConfigEntity.AfterTestCaseDataDrivenFrequency dataDrivenFrequency = hostTestCaseEntity
                        .getAfterTestCaseConfig().getDataDrivenFrequency();
                // ALL_ITERATIONS fires only on the last iteration, giving one after-test run for
                // the whole data set.
                if (dataDrivenFrequency == AfterTestCaseConfigEntity.AfterTestCaseDataDrivenFrequency.ALL_ITERATIONS) {
                    if (hostTestCaseEntity.getIsLastIteration()) {
                        return true;
                    } else {
                        log.debug("IsEligibleForRunAfterAllDataDrivenIterations is false, since it's not last iteration step");
                        return false;
                    }
                } else {
                    log.debug("IsEligibleForRunAfterAllDataDrivenIterations is false, since frequency is {}", dataDrivenFrequency);
                    return false;
                }
            } else {
                log.debug("IsEligibleForRunAfterAllDataDrivenIterations is false, not a data driven step");
                return false;
            }
        }
        log.debug("IsEligibleForRunAfterAllDataDrivenIterations is false, AfterTest is not enabled");
        return false;
    }

    private void afterExecute() {
        //No after actions required
    }
}
