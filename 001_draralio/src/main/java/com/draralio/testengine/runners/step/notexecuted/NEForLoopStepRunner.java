/*
 * Gives the loop its NOT_EXECUTED result first. It then expands the loop into iteration steps
 * through ForLoopIterationStepService and runs each iteration through its own NEStepsChunkRunner
 * under the loop's result.
 */
package com.draralio.testengine.runners.step.notexecuted;

import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.runners.service.ForLoopIterationStepService;

import java.util.List;

/**
 * Not-executed for loop: one NOT_EXECUTED iteration result per data set the loop would run, each
 * with its child steps.
 */
public class NEForLoopStepRunner extends NEStepRunner {

  public NEForLoopStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  protected void processStep() throws Exception {
    super.processStep();
    // An empty list means no iteration results, and only the loop's own result is left.
    List<TestCaseStepEntity> iterations = new ForLoopIterationStepService().createIterationSteps(testStep);
    for (int index = 0; index < iterations.size(); index++) {
      TestCaseStepEntity iteration = iterations.get(index);
      iteration.setIsManualStepResultHandling(true);
      // The index is the iteration's zero-based position, so three iterations get 0, 1 and 2.
      iteration.setIndex(index);
      NEStepsChunkRunner chunkRunner = new NEStepsChunkRunner(iteration);
      chunkRunner.setRootStepResult(getCurrentStepResult());
      chunkRunner.run();
    }
  }
}
