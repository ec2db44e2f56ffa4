/*
 * Runs the base step handling, then sets the continue-loop flag on this step's result and forces
 * SUCCESS, replacing whatever result the base left.
 */
package com.draralio.testengine.runners.step;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepEntity;

public class ContinueStepRunner extends StepRunner {

  public ContinueStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  public void processStep() throws Exception {
    super.processStep();
    getCurrentStepResult().setIsContinueLoop(true);
    getCurrentStepResult().setResult(ResultConstant.SUCCESS);
  }

}
