package com.draralio.testengine.runners.step.notexecuted;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.runners.step.StepsChunkRunner;

/**
 * Not-executed loop iteration or block body: the children go through the not-executed runners (as
 * StepsChunkRunner does outside the default run mode) and the chunk itself is NOT_EXECUTED.
 */
public class NEStepsChunkRunner extends StepsChunkRunner {

  public NEStepsChunkRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  public void processStep() throws Exception {
    super.processStep();
    getCurrentStepResult().transitionResult(ResultConstant.NOT_EXECUTED);
  }
}
