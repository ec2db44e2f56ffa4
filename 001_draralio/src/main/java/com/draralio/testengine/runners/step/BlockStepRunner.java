package com.draralio.testengine.runners.step;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.runners.executor.StepRunnerFactory;
import com.draralio.testengine.runners.service.ChildStepScreenshotService;
import com.draralio.testengine.service.stepresult.StepResultAdornmentService;

import java.util.List;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class BlockStepRunner extends StepsChunkRunner {

  public BlockStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  public void processStep() throws Exception {
    // The number range is set before the children run and again in afterExecute, once their
    // results exist.
    setBlockStepNumberRange();
    StepsChunkRunner stepsChunkRunner = StepRunnerFactory.getStepsChunkRunner(testStep);
    stepsChunkRunner.setRootStepResult(getCurrentStepResult());
    // Manual result handling keeps the generic runner from finalising the block's result, which is
    // consolidated after the chunk runs.
    testStep.setIsManualStepResultHandling(true);
    // Screenshot details must be on the child steps before the chunk runner executes them.
    populateChildStepScreenshotDetails();
    stepsChunkRunner.run();
    consolidateParentStepResult();
  }

  private void setBlockStepNumberRange() {
    List<TestCaseStepEntity> iterationChildSteps = testStep.getIterationChildSteps();
    if (iterationChildSteps == null) {
      return;
    }
    StepResultAdornmentService.setBlockStepNumber(getCurrentStepResult(), iterationChildSteps.size());
  }

  /**
   * Determines whether {@link StepsChunkRunner#consolidateParentStepResult()} is to
   * be executed.
   * A parent step result is not consolidated if its status is FAILURE; in that case
   * only the block step failure error code is set on it.
   */
  @Override
  protected void consolidateParentStepResult() {
    TestCaseStepResult parentStepResult = getCurrentStepResult();
    // A FAILURE result is kept as it is and is only tagged with the block-failure error code, so
    // consolidation cannot overwrite it.
    if (parentStepResult.getResult() != ResultConstant.FAILURE) {
      log.debug("Parent step result is not a failure. Continuing with consolidation.");
      super.consolidateParentStepResult();
    } else {
      parentStepResult.setErrorCode(ErrorCodes.STEP_BLOCK_STEP_FAILURE.getErrorCode().intValue());
      log.debug("Parent step result is a failure. Skipping consolidation.");
    }
  }

  /**
   * Refreshes the block step number range before the regular post-execution handling.
   */
  @Override
  protected void afterExecute() {
    setBlockStepNumberRange();
    super.afterExecute();
  }

  /**
   * Delegates population of screenshot details for the block's child steps.
   */
  private void populateChildStepScreenshotDetails() {
    log.debug("Populating screenshot details for block child steps");
    new ChildStepScreenshotService().populateChildStepScreenshotDetails(testStep);
  }
}
