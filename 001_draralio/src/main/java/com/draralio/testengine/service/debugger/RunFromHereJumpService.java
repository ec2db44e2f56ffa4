package com.draralio.testengine.service.debugger;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.service.debugger.context.DebugExecutionContext;
import com.draralio.testengine.service.debugger.notification.DebuggerNotificationService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.service.stepresult.StepResultUpdateService;

import java.sql.Timestamp;
import java.util.List;
import java.util.function.BiConsumer;

import lombok.extern.log4j.Log4j2;

/**
 * Moves the execution index for Run-from-here and recorder sync, recording results for the
 * steps that are jumped over.
 */
@Log4j2
public class RunFromHereJumpService {

  /**
   * Skips over [fromIndex, toIndex); the results are NOT_EXECUTED and flagged as skip-over steps.
   * An empty range still moves the cursor but sends no live event.
   */
  public void skipForward(DebugExecutionContext context, int fromIndex, int toIndex,
                          BiConsumer<TestCaseStepEntity, TestCaseStepResult> resultPusher) {
    List<TestCaseStepEntity> steps = context.getSteps();
    log.debug("Run-from-here forward jump: skipping steps at indices {} to {}",
        fromIndex, toIndex - 1);
    boolean skippedAny = false;
    for (int i = fromIndex; i < toIndex; i++) {
      TestCaseStepEntity step = steps.get(i);
      TestCaseStepResult result = buildSkippedResult(step);
      resultPusher.accept(step, result);
      // Also queue the result for the debugger's live results.
      DebuggingService.addToDebugStepResults(result);
      skippedAny = true;
    }
    // At most one live event is sent per jump, not one per step.
    if (skippedAny) {
      DebuggerNotificationService.addTestStepLiveResultEvent();
    }
    context.jumpToStep(toIndex);
  }

  /**
   * Clears results for [toIndex, fromIndex], both ends included, so the step at fromIndex runs
   * again. Requires toIndex <= fromIndex; otherwise subList throws.
   */
  public void jumpBackward(DebugExecutionContext context, int fromIndex, int toIndex) {
    List<TestCaseStepEntity> steps = context.getSteps();
    List<Long> stepIdsToReset = steps.subList(toIndex, fromIndex + 1).stream()
        .map(TestCaseStepEntity::getId)
        .toList();
    log.debug("Run-from-here backward jump: clearing results for {} steps",
        stepIdsToReset.size());
    DebuggingService.removeDebugStepResultsForSteps(stepIdsToReset);
    // Re-posts the results after the removal so the live view drops the cleared steps.
    StepResultUpdateService.postStepResults();
    // The cursor moves only after the results are cleared and posted.
    context.jumpToStep(toIndex);
  }

  /**
   * Marks every step in {@code [fromIndex, toIndex)} as SUCCESS and jumps the
   * cursor to {@code toIndex}. Each result is passed to {@code resultPusher} and
   * queued as a debug step result; the last marked step becomes the last
   * successfully executed step.
   *
   * @param debuggingService the DebuggingService whose last successfully executed step is updated.
   * @param context the {@link DebugExecutionContext} that holds the steps and
   *                receives the cursor advance.
   * @param fromIndex inclusive start of the range to mark.
   * @param toIndex exclusive end of the range.
   * @param resultPusher callback that takes (step, result) and routes it onward.
   */
  public void markRangeAsSuccess(DebuggingService debuggingService, DebugExecutionContext context,
                                 int fromIndex, int toIndex,
                                 BiConsumer<TestCaseStepEntity, TestCaseStepResult> resultPusher) {
    List<TestCaseStepEntity> steps = context.getSteps();
    log.debug("Recorder forward-sync: marking steps at indices {} to {} as SUCCESS",
        fromIndex, toIndex - 1);
    // Stays null when the range is empty.
    TestCaseStepEntity lastMarkedStep = null;
    for (int i = fromIndex; i < toIndex; i++) {
      TestCaseStepEntity step = steps.get(i);
      TestCaseStepResult result = buildSuccessResult(step);
      resultPusher.accept(step, result);
      DebuggingService.addToDebugStepResults(result);
      lastMarkedStep = step;
    }

    if (lastMarkedStep != null) {
      // Record the last marked step as the last successfully executed one.
      debuggingService.setLastSuccessfullyExecutedStepId(lastMarkedStep.getId());
      DebuggerNotificationService.addTestStepLiveResultEvent();
    }
    context.jumpToStep(toIndex);
  }

  private TestCaseStepResult buildSkippedResult(TestCaseStepEntity step) {
    TestCaseStepResult result = TestStepStateService.getPopulatedStepResult(step);
    // Each call builds a new populated result, so earlier results for the step are left as they
    // were.
    result.setResult(ResultConstant.NOT_EXECUTED);
    result.setIsSkipOverStep(true);
    return result;
  }

  private TestCaseStepResult buildSuccessResult(TestCaseStepEntity step) {
    TestCaseStepResult result = TestStepStateService.getPopulatedStepResult(step);
    result.setResult(ResultConstant.SUCCESS);
    // A step marked as success is not a skipped step.
    result.setIsSkipOverStep(false);
    // Stamp an end time so the result reads as completed.
    result.setEndTime(new java.sql.Timestamp(System.currentTimeMillis()));
    return result;
  }
}
