package com.draralio.testengine.runners.step.notexecuted;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.runners.step.StepRunner;

import org.apache.commons.lang3.StringUtils;

/**
 * Runs a step in not-executed mode: the step gets a NOT_EXECUTED result, with the skip reason set
 * on it when there is one, and nothing is executed. Subclasses add the results of the children.
 */
public class NEStepRunner extends StepRunner {
  private static final String NOT_EXECUTED_MESSAGE = "Step not executed";

  public NEStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  protected void processStep() throws Exception {
    TestCaseStepResult stepResult = getCurrentStepResult();
    stepResult.transitionResult(ResultConstant.NOT_EXECUTED);
    if (testStep.isConditionStep()) {
      stepResult.transitionConditionResult(ResultConstant.NOT_EXECUTED);
    }
    stepResult.setMessage(StringUtils.defaultIfBlank(testStep.getSkipStepMessage(), NOT_EXECUTED_MESSAGE));
  }
}
