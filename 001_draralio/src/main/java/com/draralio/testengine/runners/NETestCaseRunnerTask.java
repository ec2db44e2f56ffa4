/*
 * Runs the not-executed pass for one NEDataEntity, as a Runnable. It loads the entity's thread
 * context map, then starts a NETestCaseRunner only if at least one step result is NOT_EXECUTED and
 * is a block, while-loop header or for-loop header. Before the runner starts, the step results are
 * stored as the first-run baseline and the test case stacks are cleared. Afterwards, on every
 * path, it removes the related-fields map for the result id, empties the step result list and
 * clears the thread context.
 */
package com.draralio.testengine.runners;

import com.draralio.testengine.entity.NEDataEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.StepResultType;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.service.ThreadContextService;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.utilities.ListUtil;

import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class NETestCaseRunnerTask implements Runnable {
  private final NEDataEntity data;

  public NETestCaseRunnerTask(NEDataEntity data) {
    this.data = data;
  }

  @Override
  public void run() {
    try {
      populateThreadContextData();
      // An empty list finds no match and skips the run. Any exception here or in the runner is
      // only logged.
      boolean canRun = data.getStepResults()
          .stream()
          .anyMatch(this::isEligibleForNotExecutedRun);

      if (!canRun) {
        log.info("Not running NE runners as no eligible not executed steps found.");
        return;
      }
      startTestCaseRunner();
    } catch (Exception e) {
      log.error("Error while running NETestCaseRunner", e);
    } finally {
      // Runs even after an early return or an exception, so state for this result id and the
      // thread context never outlive the task on this thread.
      clearRelatedFieldsEntityMap();
      clearStepResults();
      clearThreadContextData();
    }
  }

  @Override
  public String toString() {
    return "NETestCaseRunnerTask{" +
        "data=" + data +
        '}';
  }

  private void clearStepResults() {
    List<TestCaseStepResult> stepResults = data.getStepResults();
    if (ListUtil.isEmpty(stepResults)) {
      return;
    }
    Long testCaseResultId = data.getTestCaseResult() == null ? null : data.getTestCaseResult().getId();
    log.info("Clearing step results - testCaseResultId={}", testCaseResultId);
    stepResults.clear();
  }

  private void startTestCaseRunner() {
    log.debug("Starting NETestCaseRunner for processing not-executed steps");
    // Stored before the runner starts because the runner compares against this baseline to decide
    // whether to upload.
    TestStepStateService.setFirstRunStepResults(data.getStepResults());
    TestCaseStateService.clearTestCaseStack();
    TestCaseStateService.clearTestCaseResultStack();
    NETestCaseRunner runner = new NETestCaseRunner(
        data.getTestCase(), data.getTestCaseResult(), false, false, null, null);
    runner.run();
  }

  /**
   * Both conditions must hold. For example, a NOT_EXECUTED block qualifies, while a NOT_EXECUTED
   * result of any other type, or a block with another result, does not.
   */
  private boolean isEligibleForNotExecutedRun(TestCaseStepResult stepResult) {
    return stepResult.getResult() == ResultConstant.NOT_EXECUTED &&
        (stepResult.getResultType() == StepResultType.BLOCK ||
            stepResult.getResultType() == StepResultType.WHILE_LOOP_HEADER ||
            stepResult.getResultType() == StepResultType.FOR_LOOP_HEADER);
  }

  private void clearRelatedFieldsEntityMap() {
    Long testCaseResultId = data.getTestCaseResult() == null ? null : data.getTestCaseResult().getId();
    if (testCaseResultId != null) {
      TestCaseStateService.removeRelatedFieldsEntityMap(testCaseResultId);
    } else {
      log.warn("Not updating related entities as testCaseResultId is null, taskRequest={}", data);
    }
  }

  private void populateThreadContextData() {
    Map<String, String> threadContextMap = data.getThreadContextMap();
    ThreadContextService.populateThreadContextData(threadContextMap);
  }

  private void clearThreadContextData() {
    Map<String, String> threadContextMap = data.getThreadContextMap();
    ThreadContextService.clearThreadContextData(threadContextMap);
  }
}
