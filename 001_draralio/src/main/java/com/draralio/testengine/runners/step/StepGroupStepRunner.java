package com.draralio.testengine.runners.step;

import com.draralio.testengine.communication.client.HttpTestCaseResultCommunicationClient;
import com.draralio.testengine.constants.MessageConstants;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseRunMode;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.runners.DataDrivenTestCaseRunner;
import com.draralio.testengine.runners.NETestCaseRunner;
import com.draralio.testengine.runners.RunnerFactory;
import com.draralio.testengine.runners.TestCaseRunner;
import com.draralio.testengine.service.accessibility_testing.AccessibilityTestExtensionService;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.service.stepresult.StepResultUpdateService;

import lombok.extern.log4j.Log4j2;

/**
 * Runs a step whose body is another test case (the step group) and folds that nested result into
 * this step's own result.
 */
@Log4j2
public class StepGroupStepRunner extends StepRunner {
  public StepGroupStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  public void processStep() throws Exception {
    log.debug("Processing step group step");
    super.processStep();
    // The step result is pushed before the nested run and removed after it, so steps inside the
    // group can find their enclosing group step while they run.
    TestStepStateService.pushStepGroupStepResult(getCurrentStepResult());
    TestCaseResult stepGroupResult = runStepGroup();
    // A null nested result leaves this step's result as the base processing set it.
    if (stepGroupResult != null) {
      consolidateStepGroupResult(stepGroupResult);
    }
    TestStepStateService.removeStepGroupStepResult();
    initializeURLBasedAccessibilityTest();
    log.debug("Done processing step group step");
  }

  @Override
  protected void afterExecute() {
    super.afterExecute();
    // Step results are force-posted once the group finishes, so results buffered by the nested
    // steps are sent along with the parent step.
    StepResultUpdateService.forcePostStepResults();
  }

  private TestCaseResult runStepGroup() {
    log.debug("Running step group step");
    TestCaseEntity stepGroupTestCaseEntity = testStep.getStepGroupEntity();
    TestCaseResult stepGroupResult;
    // Data-driven groups run once per data row through their own runner; other groups run once.
    if (stepGroupTestCaseEntity.getIsDataDriven()) {
      stepGroupResult = runDataDrivenStepGroup();
    } else {
      stepGroupResult = runNonDataDrivenStepGroup();
    }
    log.debug("Step group step result {}", stepGroupResult);
    return stepGroupResult;
  }

  private TestCaseResult runDataDrivenStepGroup() {
    log.debug("Running data driven step group step");
    TestCaseEntity stepGroupTestCaseEntity = testStep.getStepGroupEntity();
    DataDrivenTestCaseRunner dataDrivenTestCaseRunner = new DataDrivenTestCaseRunner(
        stepGroupTestCaseEntity,
        false, false, testStep, getCurrentStepResult());
    TestCaseResult dataDrivenStepGroupResult = dataDrivenTestCaseRunner.run();
    // The per-row results are combined on the server, so the consolidated outcome is fetched by
    // the local result's id.
    TestCaseResult consolidatedResult =
        new HttpTestCaseResultCommunicationClient().fetchTestCaseResult(
            dataDrivenStepGroupResult.getId());
    log.info("Consolidated result of step group data driven result " + consolidatedResult
        + " for id " + dataDrivenStepGroupResult.getId());
    // A null fetch falls back to the local result, which then carries only the outcome computed
    // locally.
    if (consolidatedResult == null) {
      log.warn("Timed out fetching step group result id={}, using local result",
          dataDrivenStepGroupResult.getId());
      return dataDrivenStepGroupResult;
    }
    // The local result is given the consolidated outcome as well, so both objects agree on the
    // result.
    dataDrivenStepGroupResult.setResult(consolidatedResult.getResult());
    return consolidatedResult;
  }

  private TestCaseResult runNonDataDrivenStepGroup() {
    log.debug("Running non data driven Step group step");
    TestCaseEntity stepGroupTestCaseEntity = testStep.getStepGroupEntity();
    // Only DEFAULT run mode goes through the factory; every other mode uses NETestCaseRunner,
    // which receives null in its second argument.
    if (TestCaseStateService.getCurrentTestCaseRunMode()
        == TestCaseRunMode.DEFAULT) {
      TestCaseRunner testCaseRunner =
          RunnerFactory.createTestCaseRunner(stepGroupTestCaseEntity, false, false,
              testStep, getCurrentStepResult());
      return testCaseRunner.run();
    } else {
      NETestCaseRunner testCaseRunner =
          new NETestCaseRunner(stepGroupTestCaseEntity, null, false, false,
              testStep, getCurrentStepResult());
      return testCaseRunner.run();
    }

  }

  private void consolidateStepGroupResult(TestCaseResult stepGroupResult) {
    log.debug("Consolidating step group result");
    // The nested outcome goes through transitionResult rather than a plain set, so the step's
    // existing result takes part in deciding the final value.
    getCurrentStepResult().transitionResult(stepGroupResult.getResult());
    getCurrentStepResult().setMessage(stepGroupResult.getMessage());
    getCurrentStepResult().setStepGroupMajorFailedStepId(stepGroupResult.getMajorFailedStepId());
    // The step-group error code is set only on FAILURE; other outcomes keep whatever code the step
    // already had.
    if(stepGroupResult.getResult()==ResultConstant.FAILURE){
      getCurrentStepResult().setErrorCode(ErrorCodes.STEP_GROUP_STEP_FAILURE.getErrorCode());
    }
    consolidateVisualTestingFailureResult(stepGroupResult);
    log.debug("Done consolidating step group result");
  }

  /**
   * Mark parent failure if visual test fails when `Consider visual testing result` is true
   */
  private void consolidateVisualTestingFailureResult(TestCaseResult stepGroupResult) {
    log.debug("Consolidating step group visual testing result");
    ResultConstant visualTestResult = stepGroupResult.getConsolidatedVisualResult();
    if (visualTestResult != ResultConstant.FAILURE) {
      log.debug("VisualTestResult is not FAILURE, skip consolidating step group visual testing result");
      return;
    }
    // Visual-difference failures are applied to the enclosing test case result, not to this step.
    TestCaseResult parentTestCaseResult = TestCaseStateService.getCurrentTestCaseResult();
    // A null setting counts as false.
    if (!Boolean.TRUE.equals(parentTestCaseResult.getConsiderVisualTestResult())) {
      log.debug("ConsiderVisualTestResult is false/null, skip consolidating step group visual testing result");
      return;
    }
    parentTestCaseResult.setResult(ResultConstant.FAILURE);
    parentTestCaseResult.setMessage(MessageConstants.VISUAL_DIFFERENCE_IDENTIFIED);
    log.debug("Consolidated step group visual testing result");
  }
  private void initializeURLBasedAccessibilityTest() {
    new AccessibilityTestExtensionService().initialize();
  }
}
