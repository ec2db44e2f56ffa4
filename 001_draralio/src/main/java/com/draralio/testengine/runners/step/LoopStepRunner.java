/*
 * Runs loop-control steps with the inherited step processing, calling setMetaData before the
 * parent's after-execute handling, and offers a helper that gives failed results with no error
 * code the loop failure code.
 */
package com.draralio.testengine.runners.step;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

import lombok.extern.log4j.Log4j2;

/**
 * Executes loop-control steps.
 */
@Log4j2
public class LoopStepRunner extends StepRunner {

  public LoopStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  protected void processStep() throws Exception {
    super.processStep();
  }

  @Override
  protected void afterExecute() {
    setMetaData();
    super.afterExecute();
  }

  /**
   * Ensure loop steps that fail without a specific code are tagged as LOOP_FAILURE.
   */
  protected void tagLoopFailureIfMissing(TestCaseStepResult result) {
    // Leaves any existing error code and every non-failure result untouched.
    if (result.getResult() == ResultConstant.FAILURE && result.getErrorCode() == null) {
      result.setErrorCode(ErrorCodes.LOOP_FAILURE.getErrorCode());
    }
  }
}
