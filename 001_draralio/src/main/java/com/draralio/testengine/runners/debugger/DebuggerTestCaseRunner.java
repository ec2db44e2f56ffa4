package com.draralio.testengine.runners.debugger;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.runners.TestCaseRunner;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.debugger.DebugPointManagerService;
import com.draralio.testengine.service.debugger.DebugStepActionHandlerService;
import com.draralio.testengine.service.debugger.DebuggerExtensionGateService;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.cloud.CloudTransportSelectorService;
import com.draralio.testengine.service.debugger.context.DebugStepExecutionContext;
import com.draralio.testengine.service.debugger.enums.ResumeActionType;
import com.draralio.testengine.service.debugger.factory.DebuggingServiceFactory;
import com.draralio.testengine.service.debugger.listener.RestartSessionHandlerService;
import com.draralio.testengine.service.debugger.notification.DebuggerNotificationService;
import com.draralio.testengine.service.debugger.pause.PauseHandlerService;
import com.draralio.testengine.service.debugger.reload.DebuggerStepReloadService;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.debugger.DebuggerTestCaseStateService;
import com.draralio.testengine.service.stepresult.StepResultUpdateService;

import java.util.List;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class DebuggerTestCaseRunner extends TestCaseRunner {

    private final DebuggingService debuggingService;

    public DebuggerTestCaseRunner(TestCaseEntity testCaseEntity,
                                Boolean skipExecutionOnTestCasePreReqFailed,
                                Boolean skipExecutionOnSuitePreReqFailed,
                                TestCaseStepEntity stepGroupStepEntity,
                                TestCaseStepResult stepGroupStepResult) {
        super(testCaseEntity, skipExecutionOnTestCasePreReqFailed,
                skipExecutionOnSuitePreReqFailed, stepGroupStepEntity, stepGroupStepResult);

        this.debuggingService = new DebuggingServiceFactory().getService();
    }

    @Override
    protected void initializeDebugger() {
        log.debug("Initializing debugger");

        boolean isNewSession = debuggingService.initializeDebuggingDetails(this.testCaseEntity);
        log.info("Debugger session: {}, isNewSession: {}", getSessionId(), isNewSession);

        loadDebugPoints(getSessionId(), isNewSession);

        if (isCloudDebug()) {
            sendLaunchWebRecorderEvent();
        }

        // If the extension is not ready, initialization stops before the RUNNING result event is
        // sent.
        DebuggerExtensionGateService extensionGate = new DebuggerExtensionGateService(debuggingService, testCaseEntity);
        if (!extensionGate.ensureDebuggerExtensionReady()) {
            return;
        }

        sendDebuggerResultEvent(ResultConstant.RUNNING);
        log.debug("Completed initializing debugger");
    }

    /**
     * The session key is thread-local, and "unknown" is used only for logging when it is unset.
     */
    private String getSessionId() {
        String sessionKey = DebuggingService.key.get();
        return sessionKey != null ? sessionKey : "unknown";
    }

    /**
     * Debug points are loaded only for a new root session. A restart keeps the ones already in
     * memory, and step groups share the root's points. Clearing first keeps points from an earlier
     * session out of this one.
     */
    private void loadDebugPoints(String sessionId, boolean isNewSession) {
        if (this.testCaseEntity.getIsStepGroup()) {
            log.debug("Skipping debug point initialization for step group {}", sessionId);
            return;
        }

        if (!isNewSession) {
            log.debug("Restart detected - debug points already in memory {}", sessionId);
            return;
        }

        DebugPointManagerService.clearForCurrentSession();
        DebugPointManagerService.loadFromEntity(this.testCaseEntity);
        DebugPointManagerService.loadRunFromHereStepIdFromEntity(this.testCaseEntity);
    }

    /**
     * Sets up a run-from-here that was requested before the session started. The target is not
     * jumped to directly. Step 0 runs first, a temporary breakpoint on step 1 pauses the run, and
     * on RESUME applyPendingInitialRunFromHereAfterPause skips forward to the target. For example,
     * with the target at idx 4: step 0 runs, the run pauses on idx 1, and resuming skips idx 1..4.
     */
    private void applyInitialRunFromHere(DebugStepExecutionContext context) {
        Long stepId = this.testCaseEntity.getRunFromHereStepId();
        if (stepId == null) {
            return;
        }
        List<TestCaseStepEntity> steps = context.getTestSteps();
        Integer idx = findIndexInSteps(steps, stepId);
        // A missing target or a target at idx 0 needs no skip, because the run starts there
        // anyway.
        if (idx == null || idx <= 0) {
            return;
        }
        // Pause on step at idx 1 after step 0 executes
        if (steps.size() >= 2) {
            Long tempBreakpointStepId = steps.get(1).getId();
            debuggingService.setInitialRunFromHereTargetStepId(stepId);
            debuggingService.setInitialRunFromHereTempBreakpointStepId(tempBreakpointStepId);
            DebugPointManagerService.addTemporaryDebugPoint(tempBreakpointStepId);
            log.debug("Initial run-from-here: target step {} (idx {}); pausing on step at idx 1 (id {}) after step 0 executes",
                    stepId, idx, tempBreakpointStepId);
        }
    }

    /**
     * Finishes the initial run-from-here, but only when the pause happened on its own temporary
     * breakpoint step. Pauses on any other step leave the pending state untouched.
     */
    private void applyPendingInitialRunFromHereAfterPause(DebugStepExecutionContext context,
                                                         Long pausedStepId,
                                                         ResumeActionType action) {
        Long targetId = debuggingService.getInitialRunFromHereTargetStepId();
        Long tempBreakpointStepId = debuggingService.getInitialRunFromHereTempBreakpointStepId();
        if (targetId == null || tempBreakpointStepId == null) {
            return;
        }
        if (!pausedStepId.equals(tempBreakpointStepId)) {
            return;
        }

        // The state is cleared before the action is checked, so any action other than RESUME drops
        // the pending run-from-here for good instead of applying it at a later pause.
        debuggingService.clearInitialRunFromHereState();

        if (action != ResumeActionType.RESUME) {
            log.debug("Initial run-from-here skipped due to resume action: {}", action);
            return;
        }

        Integer targetIdx = findIndexInSteps(context.getTestSteps(), targetId);
        if (targetIdx == null) {
            log.warn("Initial run-from-here target step {} not found after pause; continuing from current cursor", targetId);
            return;
        }

        int currentIdx = context.getCurrentIndex();
        // When the target equals the cursor, neither branch runs and execution simply continues
        // from there.
        if (targetIdx > currentIdx) {
            log.debug("Initial run-from-here: skipping forward from idx {} to {}", currentIdx, targetIdx);
            debuggingService.getJumpService().skipForward(context, currentIdx, targetIdx, this::pushStepResults);
        } else if (targetIdx < currentIdx) {
            log.debug("Initial run-from-here: target idx {} before cursor {}, jumping back", targetIdx, currentIdx);
            context.jumpToStep(targetIdx);
        }
    }

    /**
     * Main debug loop. The order matters: steps are reloaded first so edits made while paused are
     * seen. Then come the completion, on-demand and breakpoint pauses, then execution, then
     * pause-on-failure. Results are pushed and the cursor advances only when no handler has
     * already moved it, which is why each handler returns "continue".
     */
    @Override
    protected void executeTestSteps() {
        DebugStepExecutionContext context = new DebugStepExecutionContext(this.testCaseEntity, this.debuggingService);
        PauseHandlerService pauseHandler = new PauseHandlerService(debuggingService);
        DebugStepActionHandlerService actionHandler = new DebugStepActionHandlerService(debuggingService);

        // First session only: pause on step at idx 1 after step 0 executes
        if (debuggingService.isNewSession()) {
            applyInitialRunFromHere(context);
        }

        while (shouldContinueExecution(context, pauseHandler)) {
            context.reloadSteps(this.testCaseEntity);

            // The loop keeps running past the last step while the debugger wants to pause after
            // completion, so new steps can still be appended and run. With no steps left there is
            // no last step to pause on, and the loop ends.
            if (!context.hasMoreSteps() && (context.getTestSteps().isEmpty() || !pauseHandler.shouldPauseAfterCompletion(this.testCaseEntity))) {
                break;
            }

            if (handlePauseAfterCompletion(context, pauseHandler)) {
                continue;
            }

            if (handleOnDemandPause(context, pauseHandler)) {
                continue;
            }

            if (handlePauseOnBreakpoint(context, pauseHandler)) {
                continue;
            }

            if (executeStepWithDebugActions(context, actionHandler)) {
                continue;
            }

            if (handlePauseOnFailure(context, pauseHandler)) {
                continue;
            }

            pushStepResults(context.getCurrentStep(), context.getLastStepResult());
            trackLastSuccessfulStep(context);

            if (handleNeedsParentRunFromHere(context)) {
                continue;
            }

            context.moveToNextStep();
        }
    }

    /**
     * Ends the loop when debugging is completed, when a restart is requested or when the root
     * result is STOPPED. A restart marks the root result STOPPED before the restart thread starts,
     * so later result updates are refused by canSetTestCaseResultFromStepResult. A failure to
     * start the restart is only logged, and the loop still ends.
     */
    private boolean shouldContinueExecution(DebugStepExecutionContext context, PauseHandlerService pauseHandler) {
        if (DebuggingService.isDebuggingCompleted()) {
            TestDeviceRunner.setStoppedStatus();
            return false;
        }
        TestCaseResult testCaseResult = DebuggerTestCaseStateService.getDebuggingRootTestCaseResult();

        if (debuggingService.isRestartRequested()) {
            testCaseResult.setResult(ResultConstant.STOPPED);
            try {
                RestartSessionHandlerService.executeRestartInThread();
            } catch (TestEngineException e) {
                log.error("Exception while restarting the session", e);
            }
            return false;
        }
        if (testCaseResult.getResult() == ResultConstant.STOPPED) {
            return false;
        }
        return context.hasMoreSteps() || pauseHandler.shouldPauseAfterCompletion(this.testCaseEntity);
    }

    /**
     * Pauses on the last step once all steps have run. After resuming, the step list may have
     * grown. The steps captured before the reload are passed on so that indexes can be counted
     * from the old end. The method returns true even if the pause threw, so the loop re-evaluates
     * instead of executing a step.
     */
    private boolean handlePauseAfterCompletion(DebugStepExecutionContext context, PauseHandlerService pauseHandler) {
        if (context.hasMoreSteps() || !pauseHandler.shouldPauseAfterCompletion(this.testCaseEntity)) {
            return false;
        }
        String session = getSessionId();
        List<TestCaseStepEntity> steps = context.getTestSteps();

        // An empty step list has no last step to pause on.
        if (steps == null || steps.isEmpty()) {
            log.warn("[Debugging Session: {}] Cannot pause - empty steps", session);
            return false;
        }
        StepResultUpdateService.postStepResults();
        try {
            log.debug("[Debugging Session: {}] Pausing after completion", session);
            pauseHandler.pauseAndWaitForResume(context.getTenantId(), steps.get(steps.size() - 1));

            context.reloadSteps(this.testCaseEntity);

            if (debuggingService.getResumeActionType() == ResumeActionType.RUN_FROM_HERE) {
                applyRunFromHereJumpAfterCompletion(context, steps);
            } else {
                Integer nextIndex = debuggingService.findNextStepIndex(context.getTestSteps());
                if (nextIndex != null) {
                    // nextIndex is the step to resume after, so execution continues at the
                    // following index.
                    context.jumpToStep(nextIndex + 1);
                }
            }
        } catch (Exception e) {
            log.error("[Debugging Session: {}] Error during pause after completion", session, e);
        }
        log.debug("[Debugging Session: {}] Successfully paused session after completion", session);
        return true;
    }

    /**
     * The pause request is cleared before pausing so that one request produces one pause.
     */
    private boolean handleOnDemandPause(DebugStepExecutionContext context, PauseHandlerService pauseHandler) {
        if (!debuggingService.isPauseRequested()) {
            return false;
        }
        debuggingService.clearPauseRequest();

        String session = getSessionId();
        TestCaseStepEntity step = context.getCurrentStep();
        log.debug("[Debugging Session: {}] On-demand pause triggered on step: {}", session, step.getId());

        StepResultUpdateService.postScreenshots();
        try {
            // A recorder forward-count run-from-here leaves the run paused on the new current step
            // instead of executing it, so the loop pauses again until some other action is chosen.
            while (true) {
                int indexBeforePause = context.getCurrentIndex();
                Integer resumeIndex = pauseHandler.pauseAndFindResumeIndex(step);
                ResumeActionType action = debuggingService.getResumeActionType();
                boolean forwardCountRfh = action == ResumeActionType.RUN_FROM_HERE
                        && debuggingService.hasRunFromHereForwardCount();

                context.reloadSteps(this.testCaseEntity);
                if (!applyRunFromHereJump(context, indexBeforePause, resumeIndex)) {
                    if (resumeIndex != null) {
                        context.jumpToStep(resumeIndex);
                    }
                }

                if (!forwardCountRfh) {
                    break;
                }
                step = context.getCurrentStep();
                log.debug("[Debugging Session: {}] Recorder forward-count RFH applied; re-pausing at step {}", session, step.getId());
            }
        } catch (Exception e) {
            log.error("[Debugging Session: {}] Error during on-demand pause", session, e);
        }
        return true;
    }

    /**
     * Breakpoint pause before the step runs. Like the on-demand pause, it repeats while a
     * forward-count run-from-here is applied. Returns true when the pause ended the debugging, so
     * the loop ends instead of running the step.
     */
    private boolean handlePauseOnBreakpoint(DebugStepExecutionContext context, PauseHandlerService pauseHandler) {
        TestCaseStepEntity step = context.getCurrentStep();

        boolean shouldPauseOnBreakpoint = pauseHandler.shouldPauseOnBreakpoint(step);
        if (!shouldPauseOnBreakpoint) {
            return false;
        }

        // The initial debug points event is sent only from the root test case, when the breakpoint
        // is on its first step.
        if (context.getCurrentIndex() == 0 && !this.testCaseEntity.getIsStepGroup()) {
            DebuggerNotificationService.sendInitialDebugPointsEvent();
        }
        String session = getSessionId();

        while (true) {
            boolean isTemporary = DebugPointManagerService.isTemporaryBreakpoint(step.getId());
            log.debug("[Debugging Session: {}] Hit breakpoint on step: {}, temporary: {}",
                    session, step.getId(), isTemporary);

            int indexBeforePause = context.getCurrentIndex();
            Integer resumeIndex = pauseHandler.pauseAndFindResumeIndex(step);
            ResumeActionType action = debuggingService.getResumeActionType();
            boolean forwardCountRfh = action == ResumeActionType.RUN_FROM_HERE
                    && debuggingService.hasRunFromHereForwardCount();

            context.reloadSteps(this.testCaseEntity);
            if (!applyRunFromHereJump(context, indexBeforePause, resumeIndex)) {
                if (resumeIndex != null) {
                    context.jumpToStep(resumeIndex);
                }
            }

            applyPendingInitialRunFromHereAfterPause(context, step.getId(), action);

            // Temporary breakpoints (step over, skip over, the initial run-from-here breakpoint)
            // are removed after use so they fire once.
            if (action == ResumeActionType.STEP_OVER ||
                    action == ResumeActionType.SKIP_OVER ||
                    isTemporary) {
                DebugPointManagerService.clearTemporaryDebugPoints();
            }

            if (!forwardCountRfh) {
                break;
            }
            step = context.getCurrentStep();
            log.debug("[Debugging Session: {}] Recorder forward-count RFH applied; re-pausing at step {}", session, step.getId());
        }
        return DebuggingService.isDebuggingCompleted()
                || DebuggerTestCaseStateService.getDebuggingRootTestCaseResult().getResult() == ResultConstant.STOPPED;
    }

    /**
     * Runs only when a step result exists and the pause handler asks to stop on it. Returning true
     * stops the main loop from pushing this result again.
     */
    private boolean handlePauseOnFailure(DebugStepExecutionContext context, PauseHandlerService pauseHandler) {
        TestCaseStepResult stepResult = context.getLastStepResult();
        TestCaseStepEntity step = context.getCurrentStep();

        if (stepResult == null || !pauseHandler.shouldPauseOnFailure(stepResult, step)) {
            return false;
        }
        StepResultUpdateService.postScreenshots();

        while (true) {
            log.debug("[Debugging Session: {}] Pausing on failure for step: {}", getSessionId(), step.getId());
            int indexBeforePause = context.getCurrentIndex();
            Integer resumeIndex = pauseHandler.pauseOnFailureAndFindResumeIndex(step);
            ResumeActionType action = debuggingService.getResumeActionType();
            boolean forwardCountRfh = action == ResumeActionType.RUN_FROM_HERE
                    && debuggingService.hasRunFromHereForwardCount();

            context.reloadSteps(this.testCaseEntity);
            if (!applyRunFromHereJump(context, indexBeforePause, resumeIndex)) {
                if (resumeIndex != null) {
                    context.jumpToStep(resumeIndex);
                }
            }

            if (!forwardCountRfh) {
                break;
            }
            step = context.getCurrentStep();
            log.debug("[Debugging Session: {}] Recorder forward-count RFH applied; re-pausing at step {}", getSessionId(), step.getId());
        }
        return true;
    }

    /**
     * Runs the current step and applies the debugger's pre-execution or post-execution action.
     * Returns true only when the action has already pushed the result and advanced the cursor.
     */
    private boolean executeStepWithDebugActions(DebugStepExecutionContext context,
                                               DebugStepActionHandlerService actionHandler) {

        TestCaseStepEntity step = context.getCurrentStep();

        super.handleSkipTestStep(step);

        DebugStepActionHandlerService.DebugActionResult preAction =
                actionHandler.handlePreExecutionAction(step);

        TestCaseStepResult stepResult = runTestStep(step);
        context.setLastStepResult(stepResult);

        // Signals raised by child runners are consumed here at the parent level, so each one is
        // handled once.
        if (DebugPointManagerService.consumeNeedsParentNextBreakpoint()) {
            log.debug("Child runner signaled needsParentNextBreakpoint - adding temp breakpoint at parent level");
            actionHandler.addNextStepToDebugPoints(context.getTestSteps(), context.getCurrentIndex());
        }

        if (DebugPointManagerService.consumeNeedsParentStepReload()) {
            // Only the root test case reloads steps from the server. Step groups re-raise the
            // signal so that it reaches the root.
            if (this.testCaseEntity.getIsStepGroup()) {
                // Step group doesn't own reload - propagate up to parent
                log.debug("Propagating needsParentStepReload upward - step group does not need reload");
                DebugPointManagerService.setNeedsParentStepReload();
            } else {
                // Root test case consumes reload signal
                log.debug("Root test case consuming needsParentStepReload - reloading steps from server");
                DebuggerStepReloadService reloadService = new DebuggerStepReloadService();
                reloadService.reloadTestCaseSteps(step);
                // Reload steps into context with fresh data from server
                context.reloadSteps(this.testCaseEntity);
            }
        }

        DebugStepActionHandlerService.DebugActionResult action =
                preAction.hasAction() ? preAction : actionHandler.handlePostExecutionAction(step, stepResult);

        if (action.hasAction()) {
            // A failed step that counts toward the result is left to pause-on-failure instead of
            // being advanced by the action. A skip over advances even on failure.
            if (!action.isSkipOver() &&
                    !step.getStepDetails().getIgnoreStepResult() &&
                    stepResult.getResult() == ResultConstant.FAILURE) {
                return false;
            }

            stepResult.setIsSkipOverStep(action.isSkipOver());
            pushStepResults(step, stepResult);

            actionHandler.addNextStepToDebugPoints(context.getTestSteps(), context.getCurrentIndex());
            context.moveToNextStep();
            return true;
        }

        return false;
    }

    private void trackLastSuccessfulStep(DebugStepExecutionContext context) {
        if (context.getLastStepResult().getResult() == ResultConstant.SUCCESS) {
            debuggingService.setLastSuccessfullyExecutedStepId(context.getCurrentStep().getId());
        }
    }

    /**
     * Applies a RUN_FROM_HERE resume and returns true if it moved the cursor. A forward count from
     * the recorder takes priority over the resolved index. For example, paused at idx 3 with a
     * forward count of 2, the target is idx 5 and idx 3..5 are marked as success instead of being
     * skipped. The resume action is cleared only when a jump happened, so a false return leaves it
     * for the caller's plain jumpToStep.
     */
    private boolean applyRunFromHereJump(DebugStepExecutionContext context,
                                         int indexBeforePause,
                                         Integer resolvedTargetIndex) {
        if (debuggingService.getResumeActionType() != ResumeActionType.RUN_FROM_HERE) {
            return false;
        }

        // Reading the forward count also clears it, so it is applied at most once per resume.
        Integer forwardCount = debuggingService.getAndClearRunFromHereForwardCount();
        int targetIndex;
        if (forwardCount != null) {
            targetIndex = indexBeforePause + forwardCount;
        } else if (resolvedTargetIndex != null) {
            targetIndex = resolvedTargetIndex;
        } else {
            return false;
        }

        if (forwardCount != null) {
            debuggingService.getJumpService().markRangeAsSuccess(
                    debuggingService,
                    context,
                    indexBeforePause,
                    targetIndex,
                    this::pushStepResults);
        } else if (targetIndex > indexBeforePause) {
            debuggingService.getJumpService().skipForward(
                    context,
                    indexBeforePause,
                    targetIndex,
                    this::pushStepResults);
        } else if (targetIndex < indexBeforePause) {
            debuggingService.getJumpService().jumpBackward(context, indexBeforePause, targetIndex);
        } else {
            context.jumpToStep(targetIndex);
        }

        debuggingService.clearResumeActionType();
        return true;
    }

    /**
     * Run-from-here issued while paused after the last step. A forward count refers to steps
     * recorded after the old end. With 5 steps before the reload and a count of 3, the range from
     * idx 5 to idx 8 is marked as success. Without a count, the target id is jumped back to from
     * the old last index (size - 1).
     */
    private void applyRunFromHereJumpAfterCompletion(DebugStepExecutionContext context,
                                                     List<TestCaseStepEntity> stepsBeforeReload) {
        Integer forwardCount = debuggingService.getAndClearRunFromHereForwardCount();
        if (forwardCount != null) {
            int fromIndex = stepsBeforeReload.size();
            debuggingService.getJumpService().markRangeAsSuccess(
                    debuggingService,
                    context,
                    fromIndex,
                    fromIndex + forwardCount,
                    this::pushStepResults);
        } else {
            Long targetId = debuggingService.getAndClearRunFromHereTargetStepId();
            Integer targetIndex = findIndexInSteps(context.getTestSteps(), targetId);
            if (targetIndex != null) {
                debuggingService.getJumpService().jumpBackward(context, stepsBeforeReload.size() - 1, targetIndex);
            }
        }
        debuggingService.clearResumeActionType();
    }

    /**
     * Handles a run-from-here raised inside a child step group. Step groups only pass the signal
     * upward and return false, so their cursor still advances. Only the root resolves the target
     * against its own step list.
     */
    private boolean handleNeedsParentRunFromHere(DebugStepExecutionContext context) {
        if (!DebugPointManagerService.consumeNeedsParentRunFromHere()) {
            return false;
        }
        if (this.testCaseEntity.getIsStepGroup()) {
            log.debug("Propagating needsParentRunFromHere upward");
            DebugPointManagerService.setNeedsParentRunFromHere();
            return false;
        }
        Long targetId = debuggingService.peekRunFromHereTargetStepId();
        Integer targetIndex = findIndexInSteps(context.getTestSteps(), targetId);
        if (targetIndex != null) {
            debuggingService.clearRunFromHereTargetStepId();
            int fromIndex = context.getCurrentIndex();
            if (targetIndex > fromIndex) {
                // The skip starts at fromIndex + 1 because the current step's result has already
                // been pushed by the main loop.
                debuggingService.getJumpService().skipForward(
                        context, fromIndex + 1, targetIndex, this::pushStepResults);
            } else {
                debuggingService.getJumpService().jumpBackward(context, fromIndex, targetIndex);
            }
        } else {
            log.warn("RUN_FROM_HERE target step {} not found at root level, ignoring", targetId);
            debuggingService.clearRunFromHereTargetStepId();
        }
        debuggingService.clearResumeActionType();
        return true;
    }

    private Integer findIndexInSteps(List<TestCaseStepEntity> steps, Long stepId) {
        if (steps == null || stepId == null) {
            return null;
        }
        for (int i = 0; i < steps.size(); i++) {
            if (steps.get(i).getId().equals(stepId)) {
                return i;
            }
        }
        return null;
    }

    private void pushStepResults(TestCaseStepEntity testStep, TestCaseStepResult stepResult) {
        super.setStepHierarchy(testStep, stepResult);
        super.setStepGroupResultUuid(stepResult);
        super.updateTestCaseResultFromStepResult(testStep, stepResult);
        super.addTestStepResultToList(stepResult);
    }

    /**
     * Step results do not update the test case result once the root is STOPPED, when the step
     * ignores its own non-success result, or when the step was skipped.
     */
    @Override
    protected boolean canSetTestCaseResultFromStepResult(TestCaseStepEntity testStep,
                                                       TestCaseStepResult stepResult) {
        TestCaseResult rootTestCaseResult = DebuggerTestCaseStateService.getDebuggingRootTestCaseResult();
        if (rootTestCaseResult.getResult() == ResultConstant.STOPPED) {
            return false;
        }

        if (testStep.getStepDetails().getIgnoreStepResult() &&
                stepResult.getResult() != ResultConstant.SUCCESS) {
            return false;
        }

        if (testStep.getSkipStepExecution()) {
            return false;
        }

        return carriesResultForTestCase(testStep);
    }

    @Override
    protected void postTestCaseResult(int retryCount) {
        postDebuggerResult();

        TestCaseResult result = TestCaseStateService.getTestCaseResult(this.testCaseEntity.getTestCaseResultId());
        if (result != null) {
            debuggingService.postTestcaseResult(result);
        }
    }

    /**
     * Step groups do not report a debugger status. Only the root test case sends a final result
     * event.
     */
    private void postDebuggerResult() {
        if (this.testCaseEntity.getIsStepGroup()) {
            return;
        }
        ResultConstant result = DebuggerTestCaseStateService.getCurrentTestCaseResult().getResult();
        debuggingService.updateExecutionStatus(result);
        sendDebuggerResultEvent(result);
    }

    private boolean isCloudDebug() {
        EnvironmentEntity environment = TestDeviceRunner.getRunnerEnvironmentEntity();
        CloudTransportSelectorService transportSelector = DebuggerTestDeviceRunner.getApplicationContext().getBean(CloudTransportSelectorService.class);
        return transportSelector.useCloud(environment);
    }

    /**
     * The recorder is launched only for web-type applications in web debug mode, and never for a
     * step group. The current remote driver is stored before the launch event is queued.
     */
    private void sendLaunchWebRecorderEvent() {
        if (!TestDeviceRunner.getRunnerEnvironmentEntity().getRunInWebDebug() || this.testCaseEntity.getIsStepGroup()) {
            return;
        }

        switch (TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType()) {
            case WebApplication, Salesforce, IOSWeb, MobileWeb:
                DebuggerStateService.setRemoteWebDriver(DriverManager.getRemoteWebDriver());
                DebuggerNotificationService.addWebDebuggerRecorderLaunchEvent();
                log.debug("Sent recorder launch event for web debugger {}", getSessionId());
                break;
            default:
                log.info("Skipping web recorder launch for non-web application type {}", TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType());
                break;
        }
    }

    private void sendDebuggerResultEvent(ResultConstant result) {
        DebuggerNotificationService.addTestCaseResultEvent(result);
        log.debug("Sent debugger result event: {} for session: {}", result, getSessionId());
    }

}
