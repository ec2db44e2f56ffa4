/*
 * Re-runs a failed step up to its configured maximum, hangs each attempt's result under the
 * primary step result, and stops at the first attempt that no longer qualifies for retry. A
 * successful retry copies its outcome onto the primary result and clears the test case's
 * major-failure flag. If the last retry still fails, a major step can fail the whole test case
 * when the recovery action is to run the next test case. The constructor captures the current step
 * result, so it must be built after the primary run.
 */
package com.draralio.testengine.runners.step;

import com.draralio.testengine.entity.RecoverAction;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestStepPriority;
import com.draralio.testengine.entity.TestStepType;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.executor.StepRunnerFactory;
import com.draralio.testengine.service.debugger.factory.DebuggingServiceFactory;
import com.draralio.testengine.service.state.TestCaseStateService;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class StepRetryRunner extends StepRunner {

  /**
   * Result of the original run; every retry result is attached to it as a child.
   */
  private final TestCaseStepResult primaryStepResult;

  public StepRetryRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
    primaryStepResult = getCurrentStepResult();
  }

  public void executeStepRetries() {
    if (!isEligibleForRetry(testStep, primaryStepResult)) {
      return;
    }
    // The retry count is set on the step before each retry runs, so a nonzero value here means
    // this call happened during a retry, and returning keeps a second loop from starting.
    if (testStep.getRetryCount() > 0) {
      return;
    }
    // This value is unboxed by the loop; with zero the loop never runs and the retry list stays
    // empty.
    Integer maxRetries = testStep.getMaxRetries();
    List<TestCaseStepResult> retryStepResults = new ArrayList<>();
    for (int retryCount = 1; retryCount <= maxRetries; retryCount++) {
      testStep.setRetryCount(retryCount);
      primaryStepResult.setRetryCount(retryCount);
      // Clears the previous attempt's failure flag and message so they do not carry over into this
      // run.
      TestCaseStateService.getCurrentTestCaseResult().setIsMajorStepFailed(false);
      getCurrentTestCaseResult().setMessage(null);
      testStep.setIsManualStepResultHandling(true);
      TestCaseStepResult retryStepResult = runStep(testStep);
      retryStepResults.add(retryStepResult);
      retryStepResult.setParentResultUuid(primaryStepResult.getUuid());
      // With a primary indent of 2 the retry gets 3; with no indent it gets 1.
      retryStepResult.setIndent(primaryStepResult.getIndent() != null ? primaryStepResult.getIndent() + 1 : 1);
      retryStepResult.setStepNumber(primaryStepResult.getStepNumber());
      retryStepResult.getStepDetails().setRetriedOrder(retryCount);
      // Reassigned on every pass so the partial list is visible while retries are still running.
      primaryStepResult.setRetryTestStepResults(retryStepResults);
      // A retry that failed again stays eligible, so the next one runs; with a maximum of 3 and
      // outcomes fail, success, the loop breaks on the second pass.
      if (isEligibleForRetry(testStep, retryStepResult)) {
        continue;
      }
      // A non-success result that ended the loop marks the test case as having a major step
      // failure.
      if(retryStepResult.getResult() != ResultConstant.SUCCESS)
        TestCaseStateService.getCurrentTestCaseResult().setIsMajorStepFailed(true);
      propagateRetryResultToStepResult(retryStepResult, primaryStepResult);
      break;
    }
    // Runs after either a break or using up all retries, and inspects only the final attempt.
    propagateAllRetriesFailedToTestCase(retryStepResults);
    primaryStepResult.setRetryTestStepResults(retryStepResults);
  }

  private void propagateAllRetriesFailedToTestCase(List<TestCaseStepResult> retryStepResults) {
    // No retries ran, or the step's result is ignored, so the test case is left unchanged.
    if (retryStepResults.isEmpty() || testStep.getStepDetails().getIgnoreStepResult()) {
      return;
    }
    TestCaseStepResult lastRetryResult = retryStepResults.get(retryStepResults.size()-1);
    if (!ResultConstant.FAILURE.equals(lastRetryResult.getResult())
        || lastRetryResult.getIsSkipOverStep()) {
      return;
    }
    if (testStep.getPriority() == TestStepPriority.MAJOR
        && TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionSettings()
        .getRecoveryAction() == RecoverAction.Run_Next_Testcase) {
      TestCaseResult testCaseResult = TestCaseStateService.getCurrentTestCaseResult();
      String message = "Major Test step failed ." + (lastRetryResult.getMessage() != null ?  lastRetryResult.getMessage() : "") +" . Check step results for more details.";
      testCaseResult.setResult(ResultConstant.FAILURE);
      testCaseResult.setMessage(message);
      testCaseResult.setIsMajorStepFailed(true);
      // Keeps the id of the first major step that failed; later failures do not overwrite it.
      if(testCaseResult.getMajorFailedStepId() == null){
        testCaseResult.setMajorFailedStepId(testStep.getId());
      }

    }
  }

  private TestCaseStepResult runStep(TestCaseStepEntity step) {
    StepRunner stepRunner = StepRunnerFactory.getStepRunner(step);
    return stepRunner.run();
  }

  private void propagateRetryResultToStepResult(TestCaseStepResult retryStepResult,
      TestCaseStepResult parentStepResult) {
    // Only a successful retry replaces the primary result; failed outcomes stay on the retry
    // entries.
    if (retryStepResult.getResult() != ResultConstant.SUCCESS) {
      return;
    }
    log.debug("#populateRetryResult {}", retryStepResult.getResult());
    parentStepResult.transitionResult(retryStepResult.getResult());
    parentStepResult.transitionConditionResult(retryStepResult.getConditionalResult());
    parentStepResult.setApiStepResult(retryStepResult.getApiStepResult());
    parentStepResult.setStepGroupResultUuid(retryStepResult.getStepGroupResultUuid());
    parentStepResult.setSkipExe(retryStepResult.getSkipExe());
    parentStepResult.setMessage(retryStepResult.getMessage());
    parentStepResult.setSkipMessage(retryStepResult.getSkipMessage());
    parentStepResult.setErrorCode(retryStepResult.getErrorCode());
    parentStepResult.setWebDriverException(retryStepResult.getWebDriverException());
    parentStepResult.setStepGroupMajorStepFailure(retryStepResult.isStepGroupMajorStepFailure());
    parentStepResult.setRootMsg(retryStepResult.getRootMsg());
    propagateRetrySuccessResultToTestCaseResult();
  }

  private void propagateRetrySuccessResultToTestCaseResult() {
    TestCaseResult testCaseResult = TestCaseStateService.getCurrentTestCaseResult();
    testCaseResult.setIsMajorStepFailed(false);
  }

  private boolean isEligibleForRetry(TestCaseStepEntity step, TestCaseStepResult stepResult) {
    // Condition steps, step types other than NLP text and API, non-failure results, and debug mode
    // all rule out a retry.
    return !step.isConditionStep() && (TestStepType.NLP_TEXT.equals(step.getType())
        || TestStepType.API_STEP.equals(step.getType()))
        && ResultConstant.FAILURE.equals(stepResult.getResult())
        && !new DebuggingServiceFactory().getService().isDebugMode();
  }
}
