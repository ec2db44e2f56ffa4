/*
 * Runs the base step handling, then sets the break-loop flag on this step's result and forces
 * SUCCESS, replacing whatever result the base left.
 */
package com.draralio.testengine.runners.step;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepEntity;

public class BreakStepRunner extends StepRunner {

  public BreakStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  public void processStep() throws Exception {
    super.processStep();
    getCurrentStepResult().setIsBreakLoop(true);
    getCurrentStepResult().setResult(ResultConstant.SUCCESS);
  }
}
