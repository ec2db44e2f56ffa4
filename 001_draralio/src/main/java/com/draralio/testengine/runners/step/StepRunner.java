package com.draralio.testengine.runners.step;

import com.draralio.testengine.entity.ConditionType;
import com.draralio.testengine.entity.RecoverAction;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseResultMetricEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.TestStepPriority;
import com.draralio.testengine.entity.StepResultMetadataEntity;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.factory.DebuggingServiceFactory;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.service.stepresult.StepResultUpdateService;

import java.sql.Timestamp;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;
import org.springframework.beans.BeanUtils;

/**
 * Runs one step: puts the step and a fresh result on the step state (attached to the parent result
 * when one is set), runs processStep unless the step is to be skipped, then finishes the result in
 * afterExecute (final status, times, counts, retries, major-step failure, upload) and takes both off
 * the state again. Subclasses add what their step type does in processStep.
 */
@Log4j2
public abstract class StepRunner {
  private static final String MASKED_VALUE = "********";

  protected TestCaseStepEntity testStep;
  @Getter
  protected Map<String, String> envDetails;
  @Setter
  protected TestCaseStepResult parentStepResult;
  protected boolean isTriggeredByHealer;

  protected StepRunner(TestCaseStepEntity testStep) {
    this.testStep = testStep;
    this.envDetails = testStep.getEnvDetails();
  }

  public TestCaseStepResult run() {
    TestStepStateService.pushStepToStack(testStep);
    TestStepStateService.createStepResult(testStep);
    TestCaseStepResult stepResult = getCurrentStepResult();
    try {
      if (parentStepResult != null) {
        TestStepStateService.addChildStepResult(stepResult, parentStepResult);
      }
      if (Boolean.TRUE.equals(testStep.getSkipStepExecution())) {
        skipStep(stepResult);
      } else {
        try {
          processStep();
        } catch (Exception e) {
          log.error("Step {} failed: {}", testStep.getId(), e.getMessage(), e);
          stepResult.transitionResult(ResultConstant.FAILURE);
          stepResult.setMessage(e.getMessage());
        }
      }
      afterExecute();
      return stepResult;
    } finally {
      TestStepStateService.removeStepResultFromStack();
      TestStepStateService.removeStepFromStack();
    }
  }

  /**
   * The step is reported as not executed with the reason set on the step.
   */
  private void skipStep(TestCaseStepResult stepResult) {
    log.info("Skipping step {}: {}", testStep.getId(), testStep.getSkipStepMessage());
    stepResult.transitionResult(ResultConstant.NOT_EXECUTED);
    if (testStep.isConditionStep()) {
      stepResult.transitionConditionResult(ResultConstant.NOT_EXECUTED);
    }
    stepResult.setMessage(testStep.getSkipStepMessage());
    stepResult.setSkipMessage(testStep.getSkipStepMessage());
  }

  protected void processStep() throws Exception {
    log.debug("Processing step id={}, type={}", testStep.getId(), testStep.getType());
    getCurrentStepResult().transitionResult(ResultConstant.RUNNING);
  }

  protected void afterExecute() {
    TestCaseStepResult stepResult = getCurrentStepResult();
    // A step that ended without an outcome of its own has failed.
    if (stepResult.getResult() == null || !stepResult.getResult().isCompleted()) {
      stepResult.transitionResult(ResultConstant.FAILURE);
    }
    consolidateFinalStepStatus();
    if (stepResult.getEndTime() == null) {
      stepResult.setEndTime(new Timestamp(System.currentTimeMillis()));
    }
    if (stepResult.getStartTime() != null) {
      stepResult.setDuration(stepResult.getEndTime().getTime() - stepResult.getStartTime().getTime());
    }
    updateTestCaseStepResultCounts();
    new StepRetryRunner(testStep).executeStepRetries();
    markMajorStepFailure(stepResult);
    StepResultUpdateService.postStepResults();
  }

  /**
   * A failed step of a condition also fails its condition; isConditionSuccess always gets a value.
   */
  protected void consolidateFinalStepStatus() {
    TestCaseStepResult stepResult = getCurrentStepResult();
    if (testStep.isConditionStep() && stepResult.getResult() == ResultConstant.FAILURE) {
      stepResult.transitionConditionResult(ResultConstant.FAILURE);
    }
    if (stepResult.getIsConditionSuccess() == null) {
      stepResult.setIsConditionSuccess(stepResult.getConditionalResult() == ResultConstant.SUCCESS);
    }
  }

  /**
   * A failed MAJOR step that carries its result to the test case fails the test case when the
   * recovery action is to run the next test case; later steps are then skipped.
   */
  private void markMajorStepFailure(TestCaseStepResult stepResult) {
    ConditionType conditionType = testStep.getConditionType();
    boolean carriesResult = conditionType == null || conditionType == ConditionType.NOT_USED
        || conditionType == ConditionType.LOOP_FOR || conditionType == ConditionType.LOOP_WHILE;
    if (stepResult.getResult() != ResultConstant.FAILURE || !carriesResult
        || Boolean.TRUE.equals(testStep.getIsManualStepResultHandling())
        || Boolean.TRUE.equals(stepResult.getIsSkipOverStep())
        || (testStep.getStepDetails() != null && Boolean.TRUE.equals(testStep.getStepDetails().getIgnoreStepResult()))
        || testStep.getPriority() != TestStepPriority.MAJOR
        || TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionSettings().getRecoveryAction()
        != RecoverAction.Run_Next_Testcase) {
      return;
    }
    TestCaseResult testCaseResult = getCurrentTestCaseResult();
    testCaseResult.setResult(ResultConstant.FAILURE);
    testCaseResult.setMessage("Major Test step failed ." + StringUtils.defaultString(stepResult.getMessage())
        + " . Check step results for more details.");
    testCaseResult.setIsMajorStepFailed(true);
    if (testCaseResult.getMajorFailedStepId() == null) {
      testCaseResult.setMajorFailedStepId(testStep.getId());
    }
  }

  /**
   * Adds this step's outcome to the metrics of the current test case result.
   */
  protected void updateTestCaseStepResultCounts() {
    TestCaseStepResult stepResult = getCurrentStepResult();
    TestCaseResultMetricEntity metric = getCurrentTestCaseResult().getTestCaseResultMetric();
    if (metric == null || Integer.valueOf(0).compareTo(testStep.getRetryCount()) < 0) {
      return;
    }
    metric.setTotalCount(metric.getTotalCount() + 1);
    switch (stepResult.getResult()) {
      case SUCCESS -> metric.setPassedCount(metric.getPassedCount() + 1);
      case FAILURE -> metric.setFailedCount(metric.getFailedCount() + 1);
      case NOT_EXECUTED -> metric.setNotExecutedCount(metric.getNotExecutedCount() + 1);
      case STOPPED -> metric.setStoppedCount(metric.getStoppedCount() + 1);
      default -> log.debug("Step result {} is not counted", stepResult.getResult());
    }
  }

  protected void consolidateParentStepResult() {
    consolidateParentStepResult(false);
  }

  /**
   * Derives this step's result from its child results: a counted failed child fails it, children
   * that were all not executed leave it not executed, otherwise it passes. With
   * failOnMajorLoopFailure a loop that failed on a major step fails as well.
   */
  protected void consolidateParentStepResult(boolean failOnMajorLoopFailure) {
    TestCaseStepResult stepResult = getCurrentStepResult();
    boolean childFailed = stepResult.getChildStepResults().stream().anyMatch(this::isCountedFailure);
    boolean allNotExecuted = !stepResult.getChildStepResults().isEmpty() && stepResult.getChildStepResults().stream()
        .allMatch(child -> child.getResult() == ResultConstant.NOT_EXECUTED);
    if (childFailed || (failOnMajorLoopFailure && Boolean.TRUE.equals(stepResult.getHasLoopFailedOnMajorStep()))) {
      stepResult.transitionResult(ResultConstant.FAILURE);
    } else if (allNotExecuted) {
      stepResult.transitionResult(ResultConstant.NOT_EXECUTED);
    } else {
      stepResult.transitionResult(ResultConstant.SUCCESS);
    }
  }

  private boolean isCountedFailure(TestCaseStepResult child) {
    boolean ignored = child.getStepDetails() != null && Boolean.TRUE.equals(child.getStepDetails().getIgnoreStepResult());
    return child.getResult() == ResultConstant.FAILURE
        && !(ignored && considerIgnoreStepResultFlagDuringConsolidation(child));
  }

  /**
   * Whether a child's "ignore step result" flag keeps its failure out of the consolidation.
   */
  protected boolean considerIgnoreStepResultFlagDuringConsolidation(TestCaseStepResult testCaseStepResult) {
    return true;
  }

  /**
   * A failed parent without a message of its own shows the message of its first counted failed
   * child.
   */
  protected void consolidateParentStepMessage() {
    TestCaseStepResult stepResult = getCurrentStepResult();
    if (stepResult.getResult() != ResultConstant.FAILURE || StringUtils.isNotBlank(stepResult.getMessage())) {
      return;
    }
    stepResult.getChildStepResults().stream().filter(this::isCountedFailure).findFirst()
        .ifPresent(child -> stepResult.setMessage(child.getMessage()));
  }

  /**
   * Copies what the step ran with into the result's metadata.
   */
  protected void setMetaData() {
    StepResultMetadataEntity metadata = getCurrentStepResult().getMetadata();
    metadata.setId(testStep.getId());
    metadata.setAction(testStep.getAction());
    metadata.setAttribute(testStep.getAttribute());
    metadata.setTestDataType(testStep.getTestDataType());
    metadata.setHasPassword(testStep.getHasPassword());
    metadata.setPreRequisite(testStep.getPreRequisite());
    metadata.setStepDetails(testStep.getStepDetails());
    if (testStep.getAdditionalData() != null) {
      metadata.setAdditionalData(new JSONObject(testStep.getAdditionalData()));
    }
  }

  /**
   * Secret test data is replaced by a masked copy in the result; the step keeps its own values.
   */
  protected void maskPasswordData() {
    TestCaseStepResult stepResult = getCurrentStepResult();
    if (stepResult.getTestDataDetails() == null) {
      return;
    }
    Map<String, TestDataPropertiesEntity> masked = new LinkedHashMap<>();
    stepResult.getTestDataDetails().forEach((key, entity) -> {
      if (entity != null && entity.isSecret()) {
        TestDataPropertiesEntity copy = new TestDataPropertiesEntity();
        BeanUtils.copyProperties(entity, copy);
        copy.setTestDataValue(MASKED_VALUE);
        copy.setRealTestDataValue(null);
        masked.put(key, copy);
      } else {
        masked.put(key, entity);
      }
    });
    stepResult.setTestDataDetails(masked);
  }

  protected TestCaseStepResult getCurrentStepResult() {
    return TestStepStateService.getCurrentStepResult();
  }

  protected TestCaseResult getCurrentTestCaseResult() {
    return TestCaseStateService.getCurrentTestCaseResult();
  }

  /**
   * In a debug run the result's uuid is recorded for the session, so child results can be found
   * while the run is paused.
   */
  protected void updateStepResultIdMapForDebug() {
    if (!TestDeviceRunner.isDebugMode()) {
      return;
    }
    List<String> stepResultIds = DebuggingService.stepResultIdsMap.get(DebuggingService.getCurrentSyncKey());
    if (stepResultIds != null) {
      stepResultIds.add(getCurrentStepResult().getUuid());
    }
  }

  protected DebuggingService getDebuggingService() {
    return new DebuggingServiceFactory().getService();
  }
}
