/*
 * Applies the debugger's pending resume action around a single step: SKIP_OVER is handled before
 * the step runs and STEP_OVER after it. Both handlers read the action from the injected
 * DebuggingService and clear it once handled, so each action applies to one step only. Any other
 * action type yields a no-action result. The class also places a temporary breakpoint on the
 * following step; at the end of the step list it raises the parent-runner flag in
 * DebugPointManagerService instead.
 */
package com.draralio.testengine.service.debugger;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.service.debugger.enums.ResumeActionType;
import com.draralio.testengine.service.debugger.notification.DebuggerNotificationService;

import java.util.List;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class DebugStepActionHandlerService {

    private final DebuggingService debuggingService;

    public DebugStepActionHandlerService(DebuggingService debuggingService) {
        this.debuggingService = debuggingService;
    }

    /**
     * Besides returning the skip-over result, the step itself is flagged to skip execution, so
     * callers can rely on either signal.
     */
    public DebugActionResult handlePreExecutionAction(TestCaseStepEntity testStep) {
        ResumeActionType actionType = debuggingService.getResumeActionType();

        if (actionType == ResumeActionType.SKIP_OVER) {
            return handleSkipOver(testStep);
        }

        return DebugActionResult.noAction();
    }

    public DebugActionResult handlePostExecutionAction(TestCaseStepEntity testStep, TestCaseStepResult stepResult) {
        ResumeActionType actionType = debuggingService.getResumeActionType();

        if (actionType == ResumeActionType.STEP_OVER) {
            return handleStepOver(testStep, stepResult);
        }

        return DebugActionResult.noAction();
    }

    /**
     * Example: with 4 steps and currentIndex 3, nextIndex 4 is out of range, so the parent flag is
     * set instead of a breakpoint.
     */
    public void addNextStepToDebugPoints(List<TestCaseStepEntity> testSteps, int currentIndex) {
        if (testSteps == null || testSteps.isEmpty()) {
            log.warn("Cannot add next step debug point - empty step list");
            return;
        }

        int nextIndex = currentIndex + 1;

        // can't create a temp breakpoint past our slice — signal the parent runner so it can handle it
        if (nextIndex >= testSteps.size()) {
            DebugPointManagerService.setNeedsParentNextBreakpoint();
            return;
        }

        TestCaseStepEntity nextStep = testSteps.get(nextIndex);
        if (nextStep != null && nextStep.getId() != null) {
            // No temporary point is added when the step already pauses. This keeps it from being
            // doubled, and clearing the temporary points later leaves a permanent point in place.
            if (!DebugPointManagerService.shouldPauseOnBreakpoint(nextStep.getId())) {
                DebugPointManagerService.addTemporaryDebugPoint(nextStep.getId());
            }
        }
    }

    private DebugActionResult handleSkipOver(TestCaseStepEntity testStep) {
        log.debug("Executing SKIP_OVER on step: {}", testStep.getId());

        // Cleared first so the action is not applied again to the next step.
        debuggingService.clearResumeActionType();

        testStep.setSkipStepExecution(true);
        testStep.setSkipStepMessage("This step was skipped due to the skip-over action.");

        // A skipped step counts as the last successful one.
        debuggingService.setLastSuccessfullyExecutedStepId(testStep.getId());

        log.debug("Sending running event before skip over");
        DebuggerNotificationService.addTestCaseResultEvent(ResultConstant.RUNNING);

        return DebugActionResult.skipOver();
    }

    private DebugActionResult handleStepOver(TestCaseStepEntity testStep, TestCaseStepResult stepResult) {
        log.debug("Executing STEP_OVER on step: {}", testStep.getId());

        debuggingService.clearResumeActionType();

        // Only a SUCCESS result moves the last-successful marker; a failed step leaves the
        // previous id.
        if (stepResult.getResult() == ResultConstant.SUCCESS) {
            debuggingService.setLastSuccessfullyExecutedStepId(testStep.getId());
        }

        return DebugActionResult.stepOver();
    }

    /**
     * An immutable wrapper over a private enum. Callers can only ask whether the action was a
     * skip-over and whether any action was taken, so STEP_OVER appears only as hasAction returning
     * true.
     */
    public static class DebugActionResult {
        private final DebugActionType actionType;

        private DebugActionResult(DebugActionType actionType) {
            this.actionType = actionType;
        }

        public static DebugActionResult noAction() {
            return new DebugActionResult(DebugActionType.NONE);
        }

        public static DebugActionResult skipOver() {
            return new DebugActionResult(DebugActionType.SKIP_OVER);
        }

        public static DebugActionResult stepOver() {
            return new DebugActionResult(DebugActionType.STEP_OVER);
        }

        public boolean isSkipOver() {
            return actionType == DebugActionType.SKIP_OVER;
        }

        public boolean hasAction() {
            return actionType != DebugActionType.NONE;
        }
    }

    private enum DebugActionType {
        NONE,
        SKIP_OVER,
        STEP_OVER
    }
}
