package com.draralio.testengine.runners.step;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.ScreenshotUploadDetails;
import com.draralio.testengine.entity.StepResultType;
import com.draralio.testengine.entity.TestCaseRunMode;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestStepPriority;
import com.draralio.testengine.entity.TestStepType;
import com.draralio.testengine.mapper.ScreenshotUploadDetailsMapper;
import com.draralio.testengine.mapper.TestCaseStepResultMapper;
import com.draralio.testengine.runners.TestCaseRunner;
import com.draralio.testengine.runners.executor.StepRunnerFactory;
import com.draralio.testengine.runners.service.ChildStepScreenshotService;
import com.draralio.testengine.runners.step.notexecuted.NEStepRunner;
import com.draralio.testengine.service.screenshot.uploader.ScreenshotUploader;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.Nullable;

/*
Runs iteration/loop steps and blocks as a chunk of child steps.
*/
@Log4j2
public class StepsChunkRunner extends StepRunner {

  @Getter
  @Setter
  private Boolean canExecuteParentStep = Boolean.FALSE;
  @Setter
  private TestCaseStepResult rootStepResult;

  public StepsChunkRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
    parentStepResult = rootStepResult;
  }

  public StepsChunkRunner(TestCaseStepEntity step, Boolean canExecuteParentStep) {
    super(step);
    this.canExecuteParentStep = canExecuteParentStep;
  }

  @Override
  public void processStep() throws Exception {
    try {
      super.processStep();
      // Pushes a fresh "child failed" flag for this chunk; child failures set it at 247 and
      // consolidation reads it at 89.
      TestStepStateService.addIsChildStepFailureStack(false);

      if (canExecuteParentStep) {
        TestCaseStepResult localParentStepResult = runParentStep();
        // Copies the condition step's outcome onto this chunk's result, so the skip check at 67
        // sees its conditional result.
        TestCaseStepResultMapper.INSTANCE.mapToStepResult(localParentStepResult, getCurrentStepResult());
        uploadIterationResultScreenshot(localParentStepResult);
      }
      // Records each loop iteration against the root result; blocks are left out because their
      // children report straight to the root.
      if (rootStepResult != null && !(testStep.getType() == TestStepType.BLOCK)) {
        TestStepStateService.addLoopIterationStepResult(getCurrentStepResult(), rootStepResult);
      }
      // A failed condition or a not-executed result marks the chunk as skipped; the children still
      // run but are flagged to skip at 144.
      if (canSkipExecution())
      {
        getCurrentStepResult().setSkipExe(true);
        getCurrentStepResult().setSkipMessage("Loop condition failed, exiting from While loop execution.");
      }
      // Runs before the children so that their results can be looked up by id while debugging.
      updateStepResultIdMapForDebug();
      populateChildStepScreenshotDetails();
      runChildSteps();
      consolidateParentStepResult();
    } finally {
      // Always pops the flag pushed at 57, even when a step throws, so nested chunks each see only
      // their own child-failure flag.
      TestStepStateService.popIsChildStepFailureStack();
    }

  }

  @Override
  protected void consolidateParentStepResult() {
    // In a not-executed run every step stays not-executed, so child failures must not change the
    // result here.
    if (TestCaseStateService.getCurrentTestCaseRunMode() == TestCaseRunMode.NOT_EXECUTED) {
      // early exit if not-executed run, result will be not-executed always
      return;
    }

    // Any non-ignored, non-skip-over child failure fails this chunk outright, bypassing the
    // generic consolidation in the parent class.
    if (getCurrentChunkParentFailed()) {
      getCurrentStepResult().transitionResult(ResultConstant.FAILURE);
      // A block reports to the root step result, so the failure is also carried up to the root.
      if (testStep.getType() == TestStepType.BLOCK) {
        rootStepResult.transitionResult(ResultConstant.FAILURE);
      }
    } else if (getCurrentStepResult().getResult() != ResultConstant.FAILURE) {
      // A chunk already failed (e.g. by its failure message) stays failed although its children
      // were skipped.
      super.consolidateParentStepResult();
    }
  }

  @Override
  protected boolean considerIgnoreStepResultFlagDuringConsolidation(TestCaseStepResult testCaseStepResult) {
    StepResultType resultType = testCaseStepResult.getResultType();
    // Loop headers never consider the ignore step result flag, so a loop failure is kept.
    if (resultType == StepResultType.FOR_LOOP_HEADER || resultType == StepResultType.WHILE_LOOP_HEADER) {
      return false;
    }
    return super.considerIgnoreStepResultFlagDuringConsolidation(testCaseStepResult);
  }

  /*
    Whether a child step of the current chunk has failed.
  */
  private boolean getCurrentChunkParentFailed() {
    return Boolean.TRUE.equals(TestStepStateService.getIsChildStepFailureStack());
  }

  @TimeIt(key = "Run loop iteration condition step")
  private TestCaseStepResult runParentStep() {
    // The caller consolidates the condition step's result itself, at 61, rather than leaving it to
    // the step runner.
    testStep.setIsManualStepResultHandling(true);
    // Once the root is not executed, the condition step is marked to skip rather than evaluated.
    if (canSkipParentExecution()) {
      testStep.setSkipStepExecution(true);
      testStep.setSkipStepMessage("Loop condition failed, exiting from While loop execution.");
    }
    // Default runs evaluate the condition with the while-step runner; any other run mode only
    // produces not-executed results.
    if (TestCaseStateService.getCurrentTestCaseRunMode() == TestCaseRunMode.DEFAULT) {
      StepRunner stepRunner = StepRunnerFactory.getWhileStepRunner(testStep);
      return stepRunner.run();
    } else {
      NEStepRunner stepRunner = StepRunnerFactory.getNotExecutedStepRunner(testStep);
      return stepRunner.run();
    }

  }

  private boolean canSkipParentExecution() {
    // Skip the condition step when the root step result is not executed.
    return rootStepResult.getResult() == ResultConstant.NOT_EXECUTED;
  }

  protected void runChildSteps() {
    List<TestCaseStepEntity> childSteps = testStep.getIterationChildSteps();
    // With a failure message set, the whole iteration is failed and its children are marked to
    // skip before the loop starts.
    handleIterationStepFailureMessage();

    for (int i = 0; i < childSteps.size(); i++) {
      TestCaseStepEntity childStep = childSteps.get(i);
      // Skip state is read again for every child, so a break or continue from an earlier child
      // skips all later siblings.
      setSkipExecution(childStep);
      // When skipping, this overrides the message set at 266 with the step's failure message, if
      // one is set.
      setSkipMessage(childStep);
      childStep.setIsManualStepResultHandling(true);

      // map all test data set related properties from loop header test step
      setTestDataProfileSettings(childStep);
      TestCaseStepResult childStepResult = runChildStep(childStep);

      // A child with no matching runner stops the remaining children of this chunk without marking
      // any failure.
      if (childStepResult == null) {
        return;
      }
      handleChildStepFailure(childStepResult);
      handleBreakStep(childStepResult);
      handleContinueStep(childStepResult);
    }
  }

  /**
   * Populates screenshot details to child steps
   * */
  private void populateChildStepScreenshotDetails() {
    log.debug("Populating screenshot details for iteration child steps");
    new ChildStepScreenshotService().populateChildStepScreenshotDetails(testStep);
  }


  @Nullable
  protected TestCaseStepResult runChildStep(TestCaseStepEntity childStep) {
    if (TestCaseStateService.getCurrentTestCaseRunMode() == TestCaseRunMode.DEFAULT) {
      return runDefaultChildStep(childStep);
    } else {
      return runNotExecutedChildStep(childStep);
    }
  }

  @Nullable
  private TestCaseStepResult runDefaultChildStep(TestCaseStepEntity childStep) {
    StepRunner stepRunner = StepRunnerFactory.getStepRunner(childStep);
    if (stepRunner == null) {
      return null;
    }
    // Children of a block step report to the root step result
    if (testStep.getType() == TestStepType.BLOCK) {
      stepRunner.setParentStepResult(this.rootStepResult);
    } else {
      stepRunner.setParentStepResult(this.getCurrentStepResult());
    }
    return stepRunner.run();
  }

  @Nullable
  private TestCaseStepResult runNotExecutedChildStep(TestCaseStepEntity childStep) {
    NEStepRunner stepRunner = StepRunnerFactory.getNotExecutedStepRunner(childStep);
    // Children of a block step report to the root step result
    if (testStep.getType() == TestStepType.BLOCK) {
      stepRunner.setParentStepResult(this.rootStepResult);
    } else {
      stepRunner.setParentStepResult(this.getCurrentStepResult());
    }
    return stepRunner.run();
  }


  /**
   * If a failure message is configured, set the current iteration as failed
   */
  protected void handleIterationStepFailureMessage() {
    if (StringUtils.isEmpty(testStep.getFailureMessage())) {
      return;
    }
    TestCaseStepResult currentStepResult = getCurrentStepResult();
    currentStepResult.setSkipExe(true);
    currentStepResult.transitionConditionResult(ResultConstant.FAILURE);
    currentStepResult.transitionResult(ResultConstant.FAILURE);
  }

  protected void handleBreakStep(TestCaseStepResult testCaseStepResult) {
    if (testCaseStepResult.getIsBreakLoop()) {
      log.debug("Break step executed, skipping sibling execution and "
          + "set current step result as success");
      getCurrentStepResult().setIsBreakLoop(true);
      getCurrentStepResult().setSkipExe(true);
      // After a break the iteration counts as a success, even if an earlier child failed.
      getCurrentStepResult().setResult(ResultConstant.SUCCESS);
    }
  }

  protected void handleContinueStep(TestCaseStepResult testCaseStepResult) {
    if (testCaseStepResult.getIsContinueLoop()) {
      log.debug("Continue step executed, skipping sibling step execution and "
          + "set current step result as success");
      getCurrentStepResult().setSkipExe(true);
      // A continue skips only the rest of this iteration; unlike a break it does not set the break
      // flag.
      getCurrentStepResult().setResult(ResultConstant.SUCCESS);
    }
  }
  /**
   * Handles a failed child step: marks the chunk as failed unless the step is ignored or skipped over,
   * and records on the current step result whether the loop failed on a major step.
   */
  protected void handleChildStepFailure(TestCaseStepResult testCaseStepResult) {
    if (testCaseStepResult.getResult() != ResultConstant.FAILURE) return;

    // If step is not ignored step, mark its parent step is failed.
    if (!testCaseStepResult.getStepDetails().getIgnoreStepResult() && !testCaseStepResult.getIsSkipOverStep()) {
      TestStepStateService.updateIsChildStepFailureStack(true);
    }

    TestCaseStepResult parentStepResult = getCurrentStepResult();

    // Once a major-step failure is recorded for this iteration, later failures cannot clear it.
    if (parentStepResult.getHasLoopFailedOnMajorStep()) return;
    // Since minor step failures nothing to do since loop can be proceed to next iteration
    if(testCaseStepResult.getHasLoopFailedOnMajorStep()) {
      parentStepResult.setHasLoopFailedOnMajorStep(true);
    } else if(testCaseStepResult.getStepDetails().getPriority() == TestStepPriority.MINOR) {
      parentStepResult.setHasLoopFailedOnMajorStep(false);
    } else {
      parentStepResult.setHasLoopFailedOnMajorStep(true);
    }
  }

  protected void setSkipExecution(TestCaseStepEntity childStep) {
    childStep.setSkipStepExecution(getCurrentStepResult().getSkipExe());
    if (getCurrentStepResult().getSkipExe()) {
      childStep.setSkipStepMessage("Loop condition failed, exiting from While loop execution.");
    } else if (!Objects.equals(childStep.getParentId(), testStep.getId()) && TestCaseRunner.isConditionalStepNotToRun(childStep)) {
      // Steps under an IF, ELSE IF or ELSE in the chunk are skipped as at the test case level; the
      // chunk's own children follow only its skip flag.
      childStep.setSkipStepExecution(true);
      childStep.setSkipStepMessage(TestCaseRunner.CONDITIONAL_STEP_SKIP_MESSAGE);
    }
  }

  protected void setSkipMessage(TestCaseStepEntity childStep) {
    TestCaseStepResult currentStepResult = getCurrentStepResult();
    if (!currentStepResult.getSkipExe()) {
      return;
    }
    if (testStep.getFailureMessage() != null) {
      childStep.setSkipStepMessage(testStep.getFailureMessage());
    } else {
      childStep.setSkipStepMessage("Loop condition failed, exiting from While loop execution.");
    }
  }
  private Boolean canSkipExecution() {
    // True when the condition failed or this iteration was never executed.
    return getCurrentStepResult().getConditionalResult() == ResultConstant.FAILURE || getCurrentStepResult().getResult() == ResultConstant.NOT_EXECUTED;
  }

  /**
   * Method to set test data set, values related properties from parent step.
   */
  protected void setTestDataProfileSettings(TestCaseStepEntity childStep) {
    // Children inherit the header's test data position and set, so data-driven values resolve the
    // same way inside the loop.
    childStep.setTestDataIndex(testStep.getTestDataIndex());
    childStep.setIteration(testStep.getIteration());
    childStep.setTestDataId(testStep.getTestDataId());
    childStep.setTestDataProfileName(testStep.getTestDataProfileName());
    childStep.setTestDataSetId(testStep.getTestDataSetId());
    childStep.setSetName(testStep.getSetName());
  }

  /**
   * Updates result counts only for for-loop iterations or for blocks run by a BlockStepRunner.
   */
  @Override
  protected void updateTestCaseStepResultCounts() {
    TestCaseStepResult currentStepResult = getCurrentStepResult();
    boolean isRunningForLoopIteration = currentStepResult.getResultType() == StepResultType.FOR_LOOP;
    // Counts only for-loop iterations and blocks run by BlockStepRunner, so other chunk types do
    // not add to the step counts.
    boolean isRunningBlock = currentStepResult.getResultType() == StepResultType.BLOCK && this instanceof BlockStepRunner;
    boolean canUpdateCounts = isRunningForLoopIteration || isRunningBlock;
    if (canUpdateCounts) {
      super.updateTestCaseStepResultCounts();
    }
  }

  /**
   * Triggers screenshot upload for iteration steps
   */
  private void uploadIterationResultScreenshot(TestCaseStepResult testCaseStepResult) {
    log.debug("Uploading the screenshots for iteration header step");
    ScreenshotUploadDetailsMapper mapper = ScreenshotUploadDetailsMapper.INSTANCE;
    ScreenshotUploadDetails screenshotUploadDetails = mapper.map(testCaseStepResult.getScreenshotUploadDetails());
    if(screenshotUploadDetails == null) {
      log.debug("Skip uploading screenshots for iteration header step, upload details is null");
      return;
    }
    // Uploads only this header step's screenshot, not the screenshots of its children.
    screenshotUploadDetails.setIsCurrentStepUploadOnly(true);
    new ScreenshotUploader().triggerUploadTask(List.of(screenshotUploadDetails));
  }


}
