package com.draralio.testengine.runners.step.notexecuted;

import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.runners.NETestCaseRunner;
import com.draralio.testengine.service.state.TestStepStateService;

/**
 * Not-executed step group: the group's test case runs in not-executed mode under this step's
 * result.
 */
public class NEStepGroupStepRunner extends NEStepRunner {

  public NEStepGroupStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  protected void processStep() throws Exception {
    super.processStep();
    if (testStep.getStepGroupEntity() == null) {
      return;
    }
    // Pushed for the nested steps, which look up their enclosing group step while they run.
    TestStepStateService.pushStepGroupStepResult(getCurrentStepResult());
    try {
      new NETestCaseRunner(testStep.getStepGroupEntity(), null, false, false, testStep, getCurrentStepResult()).run();
    } finally {
      TestStepStateService.removeStepGroupStepResult();
    }
  }
}
