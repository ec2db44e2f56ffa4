package com.draralio.testengine.runners.step.notexecuted;

import com.draralio.testengine.entity.TestCaseStepEntity;

/**
 * Not-executed break step: it does not end its loop, since nothing runs.
 */
public class NEBreakStepRunner extends NEStepRunner {

  public NEBreakStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }
}
