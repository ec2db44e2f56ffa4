/*
 * Runs a FOR loop step: after the base processStep, the loop conditions go into result metadata,
 * ForLoopIterationStepService builds the iterations, and each runs as a chunk rooted at the loop's
 * own result. The loop stops early when an iteration fails on a major step or reports a break. The
 * loop result and message are then consolidated from the loop result's child results, and blank
 * messages get defaults.
 */
package com.draralio.testengine.runners.step;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.ForLoopConditionsEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.StepResultForLoopMetadataEntity;
import com.draralio.testengine.entity.TestCaseRunMode;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.testdata.TestDataProfileEntity;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.runners.executor.StepRunnerFactory;
import com.draralio.testengine.runners.service.ForLoopIterationStepService;
import com.draralio.testengine.runners.step.notexecuted.NEStepsChunkRunner;
import com.draralio.testengine.service.state.TestCaseStateService;

import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;

@Log4j2
public class ForLoopStepRunner extends LoopStepRunner {

  public ForLoopStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  protected void processStep() throws Exception {
    super.processStep();
    processForLoop();
  }

  @TimeIt(key = "Run FOR loop")
  public void processForLoop() {
    processForLoopBody(this);
  }

  @Override
  protected void consolidateParentStepResult() {
    List<TestCaseStepResult> iterationStepResults = getCurrentStepResult().getChildStepResults();
    // With no iteration results the loop fails with LOOP_FAILURE and the base consolidation is
    // skipped.
    if (iterationStepResults.isEmpty()) {
      getCurrentStepResult().setResult(ResultConstant.FAILURE);
      getCurrentStepResult().setErrorCode(ErrorCodes.LOOP_FAILURE.getErrorCode().intValue());
    } else {
      // Any failed iteration flagged as failing on a major step marks the whole loop that way;
      // failed iterations without the flag leave it unchanged.
      for (TestCaseStepResult iterationStepResult : iterationStepResults) {
        if (iterationStepResult.getResult() == ResultConstant.FAILURE && iterationStepResult.getHasLoopFailedOnMajorStep()) {
          getCurrentStepResult().setHasLoopFailedOnMajorStep(true);
        }
      }
      super.consolidateParentStepResult(true);
      tagLoopFailureIfMissing(getCurrentStepResult());
    }
  }

  @Override
  protected void consolidateParentStepMessage() {
    List<TestCaseStepResult> iterationStepResults = getCurrentStepResult().getChildStepResults();
    // An empty iteration list is reported as no matching test data sets in place of the base
    // consolidated message.
    if (iterationStepResults.isEmpty()) {
      String message = "No TestData sets matching the specified criteria were found";
      getCurrentStepResult().setMessage(message);
    } else {
      super.consolidateParentStepMessage();
    }
  }

  private void runIterations() {
    List<TestCaseStepEntity> filteredIterationSteps = new ForLoopIterationStepService().createIterationSteps(testStep);
    // When the iterations cannot be made, the loop step itself is run as the iteration; its own
    // result handling is restored afterwards, so a failed loop still fails the test case.
    Boolean isManualStepResultHandling = testStep.getIsManualStepResultHandling();
    // Each iteration gets manual result handling and its zero-based position before it runs.
    for (int index=0; index<filteredIterationSteps.size(); index++) {
      TestCaseStepEntity currentIteration = filteredIterationSteps.get(index);
      currentIteration.setIsManualStepResultHandling(true);
      currentIteration.setIndex(index);
      TestCaseStepResult iterationResult = runIteration(currentIteration);
      // In debug mode the list is rebuilt from the loop step after every iteration while index
      // keeps counting, and the bound is re-read each pass, so a rebuilt list with fewer entries
      // ends the loop sooner.
      if (getDebuggingService().isDebugMode()) {
        log.debug("Reloading iteration child steps for LOOP_FOR step");
        filteredIterationSteps = new ForLoopIterationStepService().createIterationSteps(testStep);
      }
      // The failure check comes before the break check; either one ends the loop at once.
      if (!canContinueLoopOnIterationFailure(iterationResult)) {
        log.debug("Iteration failed, ending for loop");
        break;
      }
      if (isBreakLoop(iterationResult)) {
        log.debug("Executed break loop step, exiting for loop iteration");
        break;
      }
    }
    // The loop step's saved manual-handling flag is put back however the loop ended.
    testStep.setIsManualStepResultHandling(isManualStepResultHandling);
  }

  /**
   * Example: SUCCESS or NOT_EXECUTED continue; FAILURE with the major-step flag false continues;
   * FAILURE with it true stops.
   */
  private static boolean canContinueLoopOnIterationFailure(TestCaseStepResult iterationResult) {
    if (iterationResult.getResult() != ResultConstant.FAILURE) {
      return true;
    }
    return !iterationResult.getHasLoopFailedOnMajorStep();
  }

  @TimeIt(key = "Run FOR loop iteration")
  private TestCaseStepResult runIteration(TestCaseStepEntity iterationToRun) {
    return runIterationBody(this, iterationToRun);
  }

  private boolean isBreakLoop(TestCaseStepResult testCaseStepResult) {
    return testCaseStepResult.getIsBreakLoop();
  }

  /**
   * Metadata is attached only when loop conditions exist; a present test data profile's name is
   * written onto the step's own conditions entity first.
   */
  public void setForLoopTitleMetadata() {
    StepResultForLoopMetadataEntity loopData = new StepResultForLoopMetadataEntity();
    ForLoopConditionsEntity forLoopConditionsEntity = testStep.getForLoopConditionsEntity();
    TestDataProfileEntity testDataProfileEntity = testStep.getTestDataProfileEntity();
    if (forLoopConditionsEntity != null) {
      loopData.setForLoopConditions(forLoopConditionsEntity);
      if (testDataProfileEntity != null) {
        forLoopConditionsEntity.setTestDataName(testDataProfileEntity.getName());
      }
      getCurrentStepResult().getMetadata().setForLoop(loopData);
    }
  }

  private void setLoopIterationMessages() {
    TestCaseStepResult parentForResult = getCurrentStepResult();
    List<TestCaseStepResult> iterationStepResults = parentForResult.getChildStepResults();
    // Messages are numbered from one, so the result at index 0 gets "Iteration 1 ..."; results
    // with a non-blank message keep it.
    for (int i=0; i<iterationStepResults.size(); i++) {
      setLoopIterationResultMessage(iterationStepResults, i);
    }
    setLoopParentResultMessage(parentForResult);
  }

  /**
   * Sets a default message on the loop result based on its status, unless a message is already present.
   */
  private void setLoopParentResultMessage(TestCaseStepResult parentForResult) {
    String message = parentForResult.getMessage();
    if (StringUtils.isNotBlank(message)) {
      return;
    }
    ResultConstant result = parentForResult.getResult();
    if (result == ResultConstant.SUCCESS) {
      message = "Loop executed successfully";
    } else if (result == ResultConstant.NOT_EXECUTED) {
      message = "Loop not executed";
    } else {
      message = "Loop execution failed";
    }
    parentForResult.setMessage(message);
  }

  /**
   * Sets a default message on the iteration result at the given index based on its status,
   * unless a message is already present.
   */
  private void setLoopIterationResultMessage(List<TestCaseStepResult> iterationStepResults, int i) {
    TestCaseStepResult childStepResult = iterationStepResults.get(i);
    ResultConstant result = childStepResult.getResult();
    String message;
    if (StringUtils.isNotBlank(childStepResult.getMessage())) {
      return;
    }
    if (result == ResultConstant.SUCCESS) {
      message = String.format("Iteration %s executed successfully", i + 1);
    } else if (result == ResultConstant.NOT_EXECUTED) {
      message = String.format("Iteration %s not executed", i + 1);
    } else {
      message = String.format("Iteration %s execution failed", i + 1);
    }
    childStepResult.setMessage(message);
  }

  /**
   * Iterations must run before consolidation reads their results, and default messages come last
   * so the loop's default matches its final status.
   */
  static final void processForLoopBody(ForLoopStepRunner runner) {
    runner.setForLoopTitleMetadata();
    runner.runIterations();
    runner.consolidateParentStepResult();
    runner.consolidateParentStepMessage();
    runner.setLoopIterationMessages();
  }

  static final TestCaseStepResult runIterationBody(ForLoopStepRunner runner, TestCaseStepEntity iterationToRun) {
    TestCaseStepResult rootForLoopResult = runner.getCurrentStepResult();
    // Only DEFAULT run mode runs the iteration through the factory's chunk runner; every other
    // mode uses NEStepsChunkRunner. Both take the loop's result as root.
    if (TestCaseStateService.getCurrentTestCaseRunMode() == TestCaseRunMode.DEFAULT) {
      StepsChunkRunner stepsChunkRunner = StepRunnerFactory.getStepsChunkRunner(iterationToRun);
      stepsChunkRunner.setRootStepResult(rootForLoopResult);
      return stepsChunkRunner.run();
    } else {
      NEStepsChunkRunner stepsChunkRunner = new NEStepsChunkRunner(iterationToRun);
      stepsChunkRunner.setRootStepResult(rootForLoopResult);
      return stepsChunkRunner.run();
    }
  }


}
