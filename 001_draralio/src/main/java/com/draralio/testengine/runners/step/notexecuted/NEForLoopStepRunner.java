package com.draralio.testengine.runners.step.notexecuted;

import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.runners.service.ForLoopIterationStepService;

import java.util.List;

import lombok.extern.log4j.Log4j2;

/**
 * Not-executed for loop: one NOT_EXECUTED iteration result per data set the loop would run, each
 * with its child steps.
 */
@Log4j2
public class NEForLoopStepRunner extends NEStepRunner {

  public NEForLoopStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  protected void processStep() throws Exception {
    super.processStep();
    List<TestCaseStepEntity> iterations;
    try {
      iterations = new ForLoopIterationStepService().createIterationSteps(testStep);
    } catch (Exception e) {
      // Without its iterations the loop is still reported, just without children.
      log.warn("Could not build iterations of not-executed loop step {}: {}", testStep.getId(), e.getMessage());
      return;
    }
    for (int index = 0; index < iterations.size(); index++) {
      TestCaseStepEntity iteration = iterations.get(index);
      iteration.setIsManualStepResultHandling(true);
      iteration.setIndex(index);
      NEStepsChunkRunner chunkRunner = new NEStepsChunkRunner(iteration);
      chunkRunner.setRootStepResult(getCurrentStepResult());
      chunkRunner.run();
    }
  }
}
