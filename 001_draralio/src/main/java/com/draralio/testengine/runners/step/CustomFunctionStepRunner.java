/*
 * Runs a custom-function step through a new CustomFunctionStepExecutor configured with the
 * environment settings and the step's custom function entity, then, for condition steps, turns the
 * step result into the condition outcome.
 */
package com.draralio.testengine.runners.step;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.runners.executor.CustomFunctionStepExecutor;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class CustomFunctionStepRunner extends NlpStepRunner {

  public CustomFunctionStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  public void executeStep() {
    log.debug("Step type is CUSTOM_FUNCTION. Executing it");
    CustomFunctionStepExecutor customFunctionStepExecutor = new CustomFunctionStepExecutor();
    customFunctionStepExecutor.setSettings(envDetails);
    customFunctionStepExecutor.setCustomFunctionStepEntity(testStep.getCustomFunctionStepEntity());
    customFunctionStepExecutor.execute();
    // A FAILURE result gives a FAILURE condition; any other result, including NOT_EXECUTED, gives
    // SUCCESS. Non-condition steps are left as they are.
    if (testStep.isConditionStep() && getCurrentStepResult().getResult() == ResultConstant.FAILURE) {
      getCurrentStepResult().transitionConditionResult(ResultConstant.FAILURE);
    } else if (testStep.isConditionStep()) {
      getCurrentStepResult().transitionConditionResult(ResultConstant.SUCCESS);
    }
  }
}
