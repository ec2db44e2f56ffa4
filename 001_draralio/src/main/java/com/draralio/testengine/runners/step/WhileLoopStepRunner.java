/*
 * Runs a WHILE loop step by repeatedly executing a copy of the loop step as an iteration chunk
 * until an iteration says to stop or the iteration cap is hit. Iteration results are collected as
 * children of the loop's own step result, which is shared by every method here. When the cap is
 * reached, a synthetic failing entry is appended. The final pass derives the loop's overall result
 * and message from those children. processWhileLoop fixes the order: run the iterations, make sure
 * at least one child result exists, consolidate the result, then set the message.
 */
package com.draralio.testengine.runners.step;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.ConditionType;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.StepDetails;
import com.draralio.testengine.entity.StepResultForLoopMetadataEntity;
import com.draralio.testengine.entity.StepResultType;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseResultMetricEntity;
import com.draralio.testengine.entity.TestCaseRunMode;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.mapper.TestStepEntityMapper;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.runners.executor.StepRunnerFactory;
import com.draralio.testengine.runners.step.notexecuted.NEStepsChunkRunner;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.utilities.ListUtil;

import java.sql.Timestamp;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class WhileLoopStepRunner extends LoopStepRunner {

  public WhileLoopStepRunner(
    TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  protected void processStep() throws Exception {
    // The parent setup runs first; the result type is set after it, marking this result as a WHILE
    // loop header before any iterations are attached.
    super.processStep();
    getCurrentStepResult().setResultType(StepResultType.WHILE_LOOP_HEADER);
    processWhileLoop();
  }


  @TimeIt(
    key = "Run WHILE loop"
  )
  public void processWhileLoop() {
    getCurrentStepResult().setIsConditionSuccess(Boolean.TRUE);
    // The bound is exclusive. For example, maxIterations 3 gives iterationCount 4, so iterations
    // 1, 2 and 3 run. A missing value defaults to 100.
    int iterationCount = 1 + Optional.ofNullable(testStep.getMaxIterations()).orElse(100);
    int i = 1; //starting iteration
    boolean canExecuteNextIteration = true;
    TestCaseStepResult iterationStepResult = null;
    while (canExecuteNextIteration && i < iterationCount) {
      testStep.setIteration(String.valueOf(i));
      iterationStepResult = runIteration(testStep);
      i++;
      // The check runs right after the counter is advanced and before the continue check. In the
      // example, after iteration 3 the counter becomes 4, and the breach entry is added with
      // iteration 4.
      if (i == iterationCount) {
        endLoopAtMaxIterations(testStep, i);
      }
      canExecuteNextIteration = canExecuteIteration(iterationStepResult);
    }
    // Iteration results are handed to the chunk runners through the shared loop result, so this
    // only checks whether any children were actually recorded.
    ensureAtLeastOneIterationStepResult(iterationStepResult);
    consolidateParentStepResult();
    consolidateParentStepMessage();
  }

  //TODO needs refactoring
  private boolean hasReachedMaxIterations() {
    TestCaseStepResult whileLoopResult = getCurrentStepResult();
    List<TestCaseStepResult> iterationResults = whileLoopResult.getChildStepResults();
    if (ListUtil.isEmpty(iterationResults)) {
      return false;
    }
    StepDetails stepDetails = iterationResults.get(iterationResults.size() - 1).getStepDetails();
    if (Objects.nonNull(stepDetails)) {
      Integer maxIterations = Optional.ofNullable(stepDetails.getMaxIterations()).orElse(100);
      boolean hasReachedMaxIterations = maxIterations == iterationResults.size() - 1;
      return hasReachedMaxIterations;
    }
    return false;
  }

  @Override
  protected void consolidateParentStepResult() {
    List<TestCaseStepResult> iterationStepResults = getCurrentStepResult().getChildStepResults();
    // A single iteration that failed on a major step is enough to flag the whole loop as failed on
    // a major step.
    for (TestCaseStepResult iterationStepResult : iterationStepResults) {
      if (iterationStepResult.getResult() == ResultConstant.FAILURE
        && iterationStepResult.getHasLoopFailedOnMajorStep()) {
        getCurrentStepResult().setHasLoopFailedOnMajorStep(true);
      }
    }
    boolean reachedMaxIterations = hasReachedMaxIterations();
    // Hitting the limit is not a failure in itself. The loop fails only if a real iteration
    // failed; otherwise it succeeds. The base consolidation is skipped in this case.
    if (reachedMaxIterations) {
      TestCaseStepResult whileLoopResult = getCurrentStepResult();
      if (hasFailedIterationsWhenMaxIterationsReached(whileLoopResult)) {
        whileLoopResult.setResult(ResultConstant.FAILURE);
        tagLoopFailureIfMissing(whileLoopResult);
      } else {
        whileLoopResult.setResult(ResultConstant.SUCCESS);
      }
      return;
    }
    super.consolidateParentStepResult(true);
    tagLoopFailureIfMissing(getCurrentStepResult());
  }

  private boolean hasFailedIterationsWhenMaxIterationsReached(TestCaseStepResult whileLoopResult) {
    List<TestCaseStepResult> iterationStepResults = whileLoopResult.getChildStepResults();
    // The last child is the breach entry, which is always FAILURE, so it is left out. With fewer
    // than two children there is no real iteration to check.
    if (iterationStepResults.size() >= 2) {
      List<TestCaseStepResult> executedIterationStepResults =
        iterationStepResults.subList(0, iterationStepResults.size() - 1);
      return executedIterationStepResults.stream()
        .anyMatch(
          res -> ResultConstant.FAILURE.equals(res.getResult())
        );
    }
    return false;
  }


  private boolean canExecuteIteration(TestCaseStepResult iterationResult) {
    // An iteration that failed only on a minor step still lets the loop continue. Otherwise, the
    // loop continues only when both the condition and the result are SUCCESS and no break was
    // requested.
    boolean hasIterationFailed = iterationResult.getResult() == ResultConstant.FAILURE;
    boolean isFailureDueToMinorStep = !iterationResult.getHasLoopFailedOnMajorStep();
    boolean canContinueOnFailure = hasIterationFailed && isFailureDueToMinorStep;
    return canContinueOnFailure ||
      (iterationResult.getConditionalResult() == ResultConstant.SUCCESS
        && iterationResult.getResult() == ResultConstant.SUCCESS
        && !iterationResult.getIsBreakLoop());
  }

  @TimeIt(
    key = "Run WHILE loop iteration"
  )
  private TestCaseStepResult runIteration(TestCaseStepEntity whileConditionStep) {
    // Works on a mapped copy, so setting the manual-handling flag does not change the loop step
    // itself.
    TestCaseStepEntity conditionStep = TestStepEntityMapper.INSTANCE.mapStep(whileConditionStep);
    // Each iteration's result is handled by this loop; the loop step itself keeps its own handling,
    // so a failure on a major step still fails the test case.
    conditionStep.setIsManualStepResultHandling(true);
    // Both runner kinds get the loop's result as their root. The non-default run mode uses the
    // not-executed chunk runner, which is also allowed to run the parent step.
    if (TestCaseStateService.getCurrentTestCaseRunMode() == TestCaseRunMode.DEFAULT) {
      StepsChunkRunner stepsChunkRunner = StepRunnerFactory.getStepsChunkRunner(conditionStep, true);
      stepsChunkRunner.setRootStepResult(getCurrentStepResult());
      return stepsChunkRunner.run();
    } else {
      NEStepsChunkRunner stepsChunkRunner = new NEStepsChunkRunner(conditionStep);
      stepsChunkRunner.setRootStepResult(getCurrentStepResult());
      stepsChunkRunner.setCanExecuteParentStep(true);
      return stepsChunkRunner.run();
    }
  }

  private void ensureAtLeastOneIterationStepResult(TestCaseStepResult iterationStepResult) {
    List<TestCaseStepResult> iterationStepResults = getCurrentStepResult().getChildStepResults();
    // A null list is left as it is. An empty list is replaced with an immutable one-element list
    // holding the last iteration result.
    boolean isEmptyIterationStepResults = iterationStepResults != null && iterationStepResults.isEmpty();
    if (isEmptyIterationStepResults) {
      log.debug(
        "No While Loop iteration executed, add one iteration step result for display purpose"
      );
      getCurrentStepResult().setChildStepResults(List.of(iterationStepResult));
    }
  }

  @TimeIt(
    key = "End WHILE loop at max iteration"
  )
  private void endLoopAtMaxIterations(TestCaseStepEntity iterationStep, int iterCount) {
    iterationStep.setIteration(String.valueOf(iterCount));
    TestCaseStepResult testStepResult = TestStepStateService.getPopulatedStepResult(iterationStep);
    testStepResult.setIndex(iterCount);
    testStepResult.setEndTime(new Timestamp(System.currentTimeMillis()));
    testStepResult.transitionResult(ResultConstant.FAILURE);
    testStepResult.setIsConditionSuccess(false);
    testStepResult.transitionConditionResult(ResultConstant.FAILURE);
    testStepResult.setMessage(
      String.format("Set maximum iteration limit %s breached", (iterCount - 1))
    );
    testStepResult.setErrorCode(ErrorCodes.LOOP_FAILURE.getErrorCode());
    updateLoopMetadata(iterationStep, testStepResult);
    TestStepStateService.addLoopIterationStepResult(testStepResult, getCurrentStepResult());
    TestCaseResult currentTestCaseResult = TestCaseStateService.getCurrentTestCaseResult();
    Long currenTestCaseResultId = currentTestCaseResult.getId();
    TestStepStateService.addToFlatResultList(currenTestCaseResultId, testStepResult, iterationStep);
    TestCaseResultMetricEntity metric = currentTestCaseResult.getTestCaseResultMetric();
    metric.setFailedCount(1L + metric.getFailedCount());
    metric.setTotalCount(1L + metric.getTotalCount());
  }

  private void updateLoopMetadata(TestCaseStepEntity iterationStep,
                                  TestCaseStepResult iterationStepResult) {
    // Loop metadata is attached only when the step's condition type is LOOP_WHILE.
    if (iterationStep.getConditionType() != ConditionType.LOOP_WHILE) {
      return;
    }
    StepResultForLoopMetadataEntity loopData = new StepResultForLoopMetadataEntity();
    loopData.setIteration(iterationStep.getIteration());
    iterationStepResult.getMetadata().setForLoop(loopData);
  }

  @Override
  protected void consolidateParentStepMessage() {
    // Reads the result set by consolidateParentStepResult, so it has to run after that method.
    getCurrentStepResult().setMessage((getCurrentStepResult().getResult() == ResultConstant.SUCCESS) ?
      "While loop executed successfully" :
      "While loop execution failed");
  }
}
