package com.draralio.testengine.runners.step.notexecuted;

import com.draralio.testengine.entity.TestCaseStepEntity;

/**
 * Not-executed continue step: it skips nothing, since nothing runs.
 */
public class NEContinueStepRunner extends NEStepRunner {

  public NEContinueStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }
}
