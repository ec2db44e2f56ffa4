/*
 * Runs the child steps of one iteration step under the debugger, one child at a time, and lets
 * pauses, breakpoints, failures and step actions change which child runs next. runChildSteps loops
 * over a DebugIterationExecutionContext that holds the child list, the current index and the last
 * result. Each pass refreshes the steps, tries an on-demand pause, then a breakpoint pause, runs
 * the step, and checks for a pause on failure; the index advances only when no handler restarts
 * the pass. Two instance flags carry state between passes: one skips the breakpoint check for a
 * retried step, the other forces a full step reload after any pause.
 */
package com.draralio.testengine.runners.debugger;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.runners.service.ChildStepScreenshotService;
import com.draralio.testengine.runners.step.StepsChunkRunner;
import com.draralio.testengine.service.debugger.DebugPointManagerService;
import com.draralio.testengine.service.debugger.DebugStepActionHandlerService;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.context.DebugIterationExecutionContext;
import com.draralio.testengine.service.debugger.enums.ResumeActionType;
import com.draralio.testengine.service.debugger.pause.PauseHandlerService;
import com.draralio.testengine.service.debugger.reload.DebuggerStepReloadService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.service.stepresult.StepResultUpdateService;

import java.util.List;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class DebugStepsChunkRunner extends StepsChunkRunner {

  /**
   * Set after a failure pause resumes at the same index, so the retried step does not stop on its
   * own breakpoint again; the next breakpoint check clears it.
   */
  private boolean skipBreakpointOnNextIteration = false;

  /**
   * Every pause path sets this, so the next pass calls reloadStepsAfterPause before publishing the
   * child list.
   */
  private boolean needsReloadAfterPause = false;

  public DebugStepsChunkRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  public DebugStepsChunkRunner(TestCaseStepEntity step, Boolean canExecuteParentStep) {
    super(step, canExecuteParentStep);
  }

  @Override
  protected void runChildSteps() {
    List<TestCaseStepEntity> childSteps = testStep.getIterationChildSteps();
    handleIterationStepFailureMessage();

    DebuggingService debugService = getDebuggingService();
    DebugIterationExecutionContext context = new DebugIterationExecutionContext(
        childSteps, debugService);
    PauseHandlerService pauseHelper = new PauseHandlerService(context.getDebuggingService());
    DebugStepActionHandlerService actionHandler =
        new DebugStepActionHandlerService(context.getDebuggingService());

    // Both flags are instance state, so they are reset here to keep an earlier run of this runner
    // from leaking a skip or reload into this one.
    skipBreakpointOnNextIteration = false;
    needsReloadAfterPause = false;

    while (context.hasMoreSteps()) {
      // Called at the start of every pass so the pause checks below work on the current child
      // list.
      context.reloadSteps(testStep);

      // Reload steps after any pause
      if (needsReloadAfterPause) {
        reloadStepsAfterPause(context);
        needsReloadAfterPause = false;
      }

      // Writes the context's list back onto testStep so the iteration step and later reloads see
      // the same children.
      testStep.setIterationChildSteps(context.getChildSteps());

      // Each continue restarts the pass at whatever index the handler left, without finalizing the
      // result or advancing.
      if (handleOnDemandPause(context, pauseHelper)) {
        continue;
      }

      if (handlePauseOnBreakpoint(context, pauseHelper)) {
        continue;
      }

      if (executeStepWithDebugActions(context, actionHandler)) {
        continue;
      }

      // Reads the result that executeStepWithDebugActions has just stored; when it pauses,
      // finalizing is left to that handler.
      if (handlePauseOnFailure(context, pauseHelper)) {
        continue;
      }

      // Reached only when no failure pause happened: records success, applies the result handling,
      // then moves to the next index.
      trackLastSuccessfulStep(context);
      finalizeStepExecution(context);
      context.moveToNextStep();
    }
  }

  /**
   * Returns false with no side effects when no pause is pending; otherwise it returns true even if
   * the pause throws, so the pass restarts instead of running the step.
   */
  private boolean handleOnDemandPause(DebugIterationExecutionContext context, PauseHandlerService pauseHelper) {
    DebuggingService debuggingService = context.getDebuggingService();

    if (!debuggingService.isPauseRequested()) {
      return false;
    }

    // Cleared before pausing, so a request raised during this pause stays set and triggers another
    // pause on a later pass.
    debuggingService.clearPauseRequest();
    TestCaseStepEntity step = context.getCurrentStep();
    log.debug("On-demand pause triggered inside iteration on child step: {}", step.getId());
    StepResultUpdateService.postScreenshots();

    try {
      // Pause again while a recorder forward-count RUN_FROM_HERE moves to a new step
      boolean recorderSyncMode;
      // Repeats only for RUN_FROM_HERE with a forward count while steps remain. For example,
      // paused at index 2 with a count of 3, the jump moves to index 5 and the loop pauses again
      // at that step.
      do {
        recorderSyncMode = false;
        int indexBeforePause = context.getCurrentIndex();
        Integer resumeIndex = pauseHelper.pauseAndFindResumeIndexInIteration(step, testStep);

        // Checked before applyRunFromHereJump, which clears the forward count through getAndClear.
        if (debuggingService.getResumeActionType() == ResumeActionType.RUN_FROM_HERE
            && debuggingService.hasRunFromHereForwardCount()) {
          recorderSyncMode = true;
        }

        needsReloadAfterPause = true;
        context.reloadSteps(testStep);

        if (!applyRunFromHereJump(context, indexBeforePause, resumeIndex)) {
          // When the pause happened on the first child, a reported resume index is dropped and the
          // position is left as it is.
          if (indexBeforePause == 0) {
            resumeIndex = null;
          }
          if (resumeIndex != null) {
            context.jumpToStep(resumeIndex);
          }
        }

        if (recorderSyncMode && context.hasMoreSteps()) {
          step = context.getCurrentStep();
          log.debug("Recorder forward-count RFH applied inside iteration; "
              + "re-pausing at step {}", step.getId());
        }
      } while (recorderSyncMode && context.hasMoreSteps());
      return true;
    } catch (Exception e) {
      // The exception is logged and not rethrown; the method still returns true.
      log.error("Error during on-demand pause inside iteration for step: {}", step.getId(), e);
    }
    return true;
  }

  /**
   * Always returns false, so after a breakpoint pause the step at the current index, which may
   * have moved, runs in the same pass.
   */
  private boolean handlePauseOnBreakpoint(DebugIterationExecutionContext context,
      PauseHandlerService pauseHelper) {
    TestCaseStepEntity step = context.getCurrentStep();

    if (skipBreakpointOnNextIteration) {
      log.debug("Skipping breakpoint check - retrying after failure for step: {}", step.getId());
      skipBreakpointOnNextIteration = false;
      return false;
    }

    if (!pauseHelper.shouldPauseOnBreakpoint(step)) {
      return false;
    }

    // Read before the pause, because temporary debug points may be cleared further down.
    boolean isTemporary = DebugPointManagerService.isTemporaryBreakpoint(step.getId());
    log.debug("Pausing on breakpoint for step: {}, temporary: {}", step.getId(), isTemporary);

    int indexBeforePause = context.getCurrentIndex();
    Integer resumeIndex = pauseHelper.pauseAndFindResumeIndexInIteration(step, testStep);
    // Read right after the pause, before applyRunFromHereJump can clear the resume action.
    ResumeActionType action = context.getDebuggingService().getResumeActionType();

    needsReloadAfterPause = true;
    context.reloadSteps(testStep);

    if (!applyRunFromHereJump(context, indexBeforePause, resumeIndex)) {
      // No run-from-here jump: just move to the resume position
      if (indexBeforePause == 0) {
        resumeIndex = null;
      }
      if (resumeIndex != null) {
        context.jumpToStep(resumeIndex);
      }
    }

    // Clear temporary breakpoints after they're hit
    if (action == ResumeActionType.STEP_OVER ||
        action == ResumeActionType.SKIP_OVER ||
        isTemporary) {
      DebugPointManagerService.clearTemporaryDebugPoints();
    }

    return false;
  }

  /**
   * Returns true only when it paused. Skip-over finalizes the failed result and keeps it; resume
   * and other actions remove it from the parent's child results so the step can run again.
   */
  private boolean handlePauseOnFailure(DebugIterationExecutionContext context,
      PauseHandlerService pauseHelper) {
    TestCaseStepResult stepResult = context.getLastStepResult();
    TestCaseStepEntity step = context.getCurrentStep();

    // A null result means no result was produced for this pass, so there is nothing to pause on.
    if (stepResult == null
        || !pauseHelper.shouldPauseOnFailure(stepResult, step)) {
      return false;
    }

    log.debug("Pausing on failure for step: {}", step.getId());
    int indexBeforePause = context.getCurrentIndex();

    // Post screenshots before pausing
    StepResultUpdateService.postScreenshots();

    Integer resumeIndex = pauseHelper
        .pauseOnFailureAndFindResumeIndexInIteration(step, testStep);
    ResumeActionType resumeAction = context.getDebuggingService().getResumeActionType();

    needsReloadAfterPause = true;
    context.reloadSteps(testStep);

    // A run-from-here jump takes precedence: the result is left untouched and the skip flag is not
    // set.
    if (applyRunFromHereJump(context, indexBeforePause, resumeIndex)) {
      return true;
    }

    if (resumeAction == ResumeActionType.SKIP_OVER) {
      stepResult.setIsSkipOverStep(true);
      finalizeStepResult(stepResult);
      // For example, a failure at index 4 that resumes at 4 reruns step 4 on the next pass with
      // its breakpoint skipped; resuming at 6 leaves the flag false, so step 6's breakpoint still
      // applies.
      if (resumeIndex == null || resumeIndex == indexBeforePause) {
        skipBreakpointOnNextIteration = true;
      }
    } else if (resumeAction == ResumeActionType.RESUME) {
      if (getCurrentStepResult() != null && getCurrentStepResult().getChildStepResults() != null) {
        getCurrentStepResult().getChildStepResults().remove(context.getLastStepResult());
      }
      if (resumeIndex == null || resumeIndex == indexBeforePause) {
        skipBreakpointOnNextIteration = true;
      }
    } else {
      // Any other action: remove the failure result so the step can be retried
      if (getCurrentStepResult() != null && getCurrentStepResult().getChildStepResults() != null) {
        getCurrentStepResult().getChildStepResults().remove(context.getLastStepResult());
      }
      if (resumeIndex == null || resumeIndex == indexBeforePause) {
        skipBreakpointOnNextIteration = true;
      }
    }

    if (resumeIndex != null) {
      context.jumpToStep(resumeIndex);
    }

    return true;
  }

  /**
   * Always returns false. The order is fixed: prepare, pre-action, run, store the result, then
   * handle the child's parent-level signals, then the post-action.
   */
  private boolean executeStepWithDebugActions(DebugIterationExecutionContext context,
      DebugStepActionHandlerService actionHandler) {
    TestCaseStepEntity step = context.getCurrentStep();
    prepareChildStep(step);

    DebugStepActionHandlerService.DebugActionResult preAction =
        actionHandler.handlePreExecutionAction(step);

    TestCaseStepResult stepResult = runChildStep(step);
    context.setLastStepResult(stepResult);

    // With a null result the flag handling and post-action are skipped; the failure check then
    // returns false and finalizing ignores the null.
    if (stepResult == null) {
      return false;
    }

    // Check if child step signaled to add parent's next step as temporary breakpoint
    if (DebugPointManagerService.consumeNeedsParentNextBreakpoint()) {
      log.debug("Child runner signaled needsParentNextBreakpoint - adding temp breakpoint "
          + "at iteration level");
      // Places a temporary breakpoint on the child after the current index within this iteration.
      actionHandler.addNextStepToDebugPoints(
          context.getChildSteps(), context.getCurrentIndex());
    }

    // Propagate parent-level reload flag up to outer runner
    if (DebugPointManagerService.consumeNeedsParentStepReload()) {
      log.debug("Propagating needsParentStepReload upward from iteration level");
      // Consuming and then setting again leaves the flag raised for the enclosing runner to
      // consume.
      DebugPointManagerService.setNeedsParentStepReload();
    }

    // Propagate parent-level RFH flag up to outer runner
    if (DebugPointManagerService.consumeNeedsParentRunFromHere()) {
      log.debug("Propagating needsParentRunFromHere upward from iteration level");
      DebugPointManagerService.setNeedsParentRunFromHere();
    }

    DebugStepActionHandlerService.DebugActionResult postAction =
        actionHandler.handlePostExecutionAction(step, stepResult);

    // Either action marks the next child as a debug point, but only the pre-action can mark the
    // result as skipped over.
    if (preAction.hasAction() || postAction.hasAction()) {
      if (preAction.isSkipOver()) {
        stepResult.setIsSkipOverStep(true);
      }
      actionHandler.addNextStepToDebugPoints(context.getChildSteps(), context.getCurrentIndex());
    }

    return false;
  }

  private void finalizeStepExecution(DebugIterationExecutionContext context) {
    TestCaseStepResult stepResult = context.getLastStepResult();
    if (stepResult != null) {
      finalizeStepResult(stepResult);
    }
  }

  private void finalizeStepResult(TestCaseStepResult childStepResult) {
    handleChildStepFailure(childStepResult);
    handleBreakStep(childStepResult);
    handleContinueStep(childStepResult);
  }

  /**
   * The six test-data fields are saved before the reload and written onto the re-fetched entity
   * afterwards, so it stays bound to this iteration's data row and set.
   */
  private void reloadStepsAfterPause(DebugIterationExecutionContext context) {
    Integer savedTestDataIndex = testStep.getTestDataIndex();
    String savedIteration = testStep.getIteration();
    Long savedTestDataId = testStep.getTestDataId();
    String savedTestDataProfileName = testStep.getTestDataProfileName();
    Long savedTestDataSetId = testStep.getTestDataSetId();
    String savedSetName = testStep.getSetName();

    new DebuggerStepReloadService().reloadTestCaseSteps(context.getCurrentStep());

    // The reload service may replace the stored entity, so testStep is looked up again by id
    // rather than reused.
    testStep = TestStepStateService.getStepById(testStep.getId());

    testStep.setTestDataIndex(savedTestDataIndex);
    testStep.setIteration(savedIteration);
    testStep.setTestDataId(savedTestDataId);
    testStep.setTestDataProfileName(savedTestDataProfileName);
    testStep.setTestDataSetId(savedTestDataSetId);
    testStep.setSetName(savedSetName);

    // The context is refreshed from the re-fetched entity before screenshot details are filled in
    // on it.
    context.reloadSteps(testStep);
    new ChildStepScreenshotService().populateChildStepScreenshotDetails(testStep);
  }

  private void prepareChildStep(TestCaseStepEntity childStep) {
    setSkipExecution(childStep);
    setSkipMessage(childStep);
    // Every child run under the debugger is switched to manual result handling.
    childStep.setIsManualStepResultHandling(true);
    setTestDataProfileSettings(childStep);
  }

  /**
   * Applies RUN_FROM_HERE jump if pending. Uses the forward count when one is available,
   * otherwise falls back to the resolved target index.
   *
   * @return true if a RUN_FROM_HERE jump was applied, false otherwise
   */
  private boolean applyRunFromHereJump(DebugIterationExecutionContext context,
      int indexBeforePause, Integer resolvedTargetIndex) {
    DebuggingService debuggingService = context.getDebuggingService();

    if (debuggingService.getResumeActionType() != ResumeActionType.RUN_FROM_HERE) {
      return false;
    }

    // getAndClear means a forward count is used only once. Paused at 2 with a count of 3 gives
    // target 5, which is above 2, so skipForward runs from 2 to 5 with a no-op callback.
    Integer forwardCount = debuggingService.getAndClearRunFromHereForwardCount();
    int targetIndex;

    if (forwardCount != null) {
      targetIndex = indexBeforePause + forwardCount;
    } else {
      // With neither a forward count nor a resolved index, nothing jumps and the resume action is
      // left set.
      if (resolvedTargetIndex == null) {
        return false;
      }
      targetIndex = resolvedTargetIndex;
    }

    if (targetIndex > indexBeforePause) {
      debuggingService.getJumpService().skipForward(context,
          indexBeforePause, targetIndex, (s, r) -> {});
    } else if (targetIndex < indexBeforePause) {
      debuggingService.getJumpService().jumpBackward(context,
          indexBeforePause, targetIndex);
    } else {
      // An equal target still sets the index explicitly.
      context.jumpToStep(targetIndex);
    }

    // Cleared only after a jump, so later checks in the same pass do not apply it again.
    debuggingService.clearResumeActionType();
    return true;
  }

  private void trackLastSuccessfulStep(DebugIterationExecutionContext context) {
    TestCaseStepResult stepResult = context.getLastStepResult();
    // Only SUCCESS results update the id, taken from the current index before moveToNextStep
    // advances it.
    if (stepResult != null && stepResult.getResult() == ResultConstant.SUCCESS) {
      getDebuggingService().setLastSuccessfullyExecutedStepId(context.getCurrentStep().getId());
    }
  }
}
