/*
 * Gives the block its NOT_EXECUTED result through the parent runner, then runs its body through
 * NEStepsChunkRunner under that same result. Afterwards it records on the result how many
 * iteration child steps the block has.
 */
package com.draralio.testengine.runners.step.notexecuted;

import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.service.stepresult.StepResultAdornmentService;

/**
 * Not-executed block: its child steps report NOT_EXECUTED results to the block's result.
 */
public class NEBlockStepRunner extends NEStepRunner {

  public NEBlockStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  protected void processStep() throws Exception {
    super.processStep();
    // This is set before the chunk runner is built from the same step.
    testStep.setIsManualStepResultHandling(true);
    NEStepsChunkRunner chunkRunner = new NEStepsChunkRunner(testStep);
    chunkRunner.setRootStepResult(getCurrentStepResult());
    chunkRunner.run();
    // With no iteration child steps, no block step number is set; with three, it is set to 3.
    if (testStep.getIterationChildSteps() != null) {
      StepResultAdornmentService.setBlockStepNumber(getCurrentStepResult(), testStep.getIterationChildSteps().size());
    }
  }
}
