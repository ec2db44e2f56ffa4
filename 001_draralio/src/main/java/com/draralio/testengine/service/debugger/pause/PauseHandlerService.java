package com.draralio.testengine.service.debugger.pause;

import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestStepPriority;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.debugger.DebugPointManagerService;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.enums.ResumeActionType;
import com.draralio.testengine.service.debugger.listener.RestartSessionHandlerService;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;
import com.draralio.testengine.service.state.TestCaseStateService;

import java.util.List;

import lombok.extern.log4j.Log4j2;

/**
 * Manages debugger pause logic — detecting breakpoints, executing pauses, and waiting for resume/stop.
 * Delegates state transitions to DebugStateTransitionService and resume operations to ResumeHandlerService.
 */
@Log4j2
public class PauseHandlerService {

    private final DebuggingService debuggingService;
    private final DebugStateTransitionService stateTransition;
    private final ResumeHandlerService resumeHandler;
    private final String tenantId;

    /**
     * Builds its own transition and resume helpers sharing one DebugStateTransitionService, and
     * reads the tenant id once from the runner environment.
     */
    public PauseHandlerService(DebuggingService debuggingService) {
        this.debuggingService = debuggingService;
        this.stateTransition = new DebugStateTransitionService(debuggingService);
        this.resumeHandler = new ResumeHandlerService(stateTransition);
        this.tenantId = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId();
    }

    // =========================================
    // Breakpoint Detection
    // =========================================

    public boolean shouldPauseOnBreakpoint(TestCaseStepEntity step) {
        return DebugPointManagerService.shouldPauseOnBreakpoint(step.getId());
    }

    /**
     * Determines whether execution should end and PAUSED status sent to the frontend.
     * Returns true when: currentTestCase is null, or it is neither a step group nor has a
     * dependent prerequisite case result id.
     * Returns false when: isStepGroup is true or a dependent prerequisite case result id is set.
     */
    public boolean shouldPauseAfterCompletion(TestCaseEntity currentTestCase) {
        // A null test case ends execution; step groups and prerequisite cases return false so the
        // enclosing test case decides when to pause.
        TestCaseEntity testCase = currentTestCase;
        if (testCase == null) {
            return true;
        }

        if (Boolean.TRUE.equals(testCase.getIsStepGroup())) {
            return false;
        } else {
            if (testCase.getDependentPrerequisiteCaseResultId() != null) {
                return false;
            } else {
                return true;
            }
        }
    }

    public boolean shouldPauseOnFailure(TestCaseStepResult stepResult, TestCaseStepEntity testCaseStep) {
        // Pause on failure applies only in debug mode, and never to minor, ignored-result or
        // skipped steps.
        if (!TestDeviceRunner.isDebugMode()) {
            return false;
        }
        EnvironmentEntity environment = TestDeviceRunner.getRunnerEnvironmentEntity();
        return environment.getPauseOnFailure()
                && stepResult.getResult() == ResultConstant.FAILURE
                && !isIgnoreStepResult(testCaseStep);
    }

    private boolean isIgnoreStepResult(TestCaseStepEntity testStep) {
        return testStep.getPriority() == TestStepPriority.MINOR
                || testStep.getStepDetails().getIgnoreStepResult()
                || testStep.getSkipStepExecution();
    }

    // =========================================
    // Parent-Level Pause Orchestration
    // =========================================

    /**
     * Handles pause on breakpoint at parent level.
     *
     * @return Resume index to continue from, or null if none
     */
    public Integer pauseAndFindResumeIndex(TestCaseStepEntity step) {
        // Any exception, including from waiting or resuming, is logged and yields null, so the
        // caller sees no resume index.
        try {
            pauseAndWaitForResume(tenantId, step);

            List<TestCaseStepEntity> reloadedSteps = getReloadedSteps();
            return findResumeIndexAfterPause(reloadedSteps);

        } catch (Exception e) {
            log.error("Error during pause on breakpoint for step: {}", step.getId(), e);
            return null;
        }
    }

    /**
     * Handles pause on breakpoint for iteration child steps.
     *
     * @return Resume index within iteration, or null if none
     */
    public Integer pauseAndFindResumeIndexInIteration(TestCaseStepEntity childStep, TestCaseStepEntity parentStep) {
        try {
            // The parent step, not the child, is paused on and reloaded, so the resume index is
            // searched in the parent's reloaded child steps.
            pauseAndWaitForResumeInIteration(tenantId, parentStep);

            List<TestCaseStepEntity> reloadedChildSteps = getReloadedIterationSteps(parentStep);
            return findResumeIndexAfterPause(reloadedChildSteps);

        } catch (Exception e) {
            log.error("Error during pause on breakpoint for child step: {}", childStep.getId(), e);
            return null;
        }
    }

    /**
     * Pause on failure at parent step level — mirrors pauseAndFindResumeIndex.
     * Pauses via pauseAndWaitForResume, then reloads steps.
     *
     * @return Resume index to continue from, or null if none
     */
    public Integer pauseOnFailureAndFindResumeIndex(TestCaseStepEntity step) {
        try {
            pauseAndWaitForResume(tenantId, step);

            List<TestCaseStepEntity> reloadedSteps = getReloadedSteps();
            return findResumeIndexAfterPause(reloadedSteps);

        } catch (Exception e) {
            log.error("Error during pause on failure for step: {}", step.getId(), e);
            return null;
        }
    }

    /**
     * Pause on failure for iteration child steps — mirrors pauseAndFindResumeIndexInIteration.
     *
     * @return Resume index within iteration, or null if none
     */
    public Integer pauseOnFailureAndFindResumeIndexInIteration(TestCaseStepEntity childStep, TestCaseStepEntity parentStep) {
        try {
            pauseAndWaitForResumeInIteration(tenantId, parentStep);

            List<TestCaseStepEntity> reloadedChildSteps = getReloadedIterationSteps(parentStep);
            return findResumeIndexAfterPause(reloadedChildSteps);

        } catch (Exception e) {
            log.error("Error during pause on failure for child step: {}", childStep.getId(), e);
            return null;
        }
    }

    // =========================================
    // Core Pause/Wait Logic
    // =========================================

    /**
     * Pauses at a top-level step and waits for resume/stop.
     * Records the step as the paused step in DebuggerStateService.
     */
    public void pauseAndWaitForResume(String tenantId, TestCaseStepEntity step) throws Exception {
        // Order matters: mark PAUSED and record the paused step before blocking in wait, then
        // check restart before stop, since a restart sets STOPPED itself.
        TestCaseResult testCaseResult = TestCaseStateService.getDebuggingRootTestCaseResult();
        stateTransition.markAsPaused(testCaseResult);
        DebuggerStateService.setPausedStepId(step.getId());
        // Blocks until the debugger is resumed, stopped or restarted.
        debuggingService.wait(tenantId, testCaseResult.getId());
        if (debuggingService.isRestartRequested(tenantId, testCaseResult.getId())) {
            log.info("Restart requested, handling restart in execution thread.");
            handleRestartInThread(testCaseResult);
            return;
        }
        // Stopped only when debugging has completed while the result is still PAUSED; otherwise
        // execution resumes.
        if (isExecutionStopped(testCaseResult)) {
            stateTransition.markAsStopped(testCaseResult);
            return;
        }
        resumeHandler.resumeExecution(step, testCaseResult);
    }

    /**
     * Pauses the debugger for an extension installation.
     * Sets PAUSED state and waits for resume or stop, or triggers a session restart.
     * Does not reload steps or mark as RUNNING.
     */
    public void pauseForExtensionInstall() throws Exception {
        // Unlike a step pause, no paused step id is recorded and no resume or RUNNING transition
        // follows.
        TestCaseResult testCaseResult = TestCaseStateService.getDebuggingRootTestCaseResult();
        stateTransition.markAsPaused(testCaseResult);
        debuggingService.wait(tenantId, testCaseResult.getId());
        if (debuggingService.isRestartRequested(tenantId, testCaseResult.getId())) {
            handleRestartInThread(testCaseResult);
            return;
        }
        if (isExecutionStopped(testCaseResult)) {
            stateTransition.markAsStopped(testCaseResult);
        }
    }

    /**
     * Pauses at an iteration child step and waits for resume/stop.
     * Records the parent step (the step reloaded on resume) as the paused step in DebuggerStateService.
     */
    private void pauseAndWaitForResumeInIteration(String tenantId, TestCaseStepEntity parentStep) throws Exception {
        TestCaseResult testCaseResult = TestCaseStateService.getDebuggingRootTestCaseResult();
        stateTransition.markAsPaused(testCaseResult);
        DebuggerStateService.setPausedStepId(parentStep.getId());
        debuggingService.wait(tenantId, testCaseResult.getId());
        if (debuggingService.isRestartRequested(tenantId, testCaseResult.getId())) {
            log.info("Restart requested. Handling restart in execution thread.");
            handleRestartInThread(testCaseResult);
            return;
        }
        if (isExecutionStopped(testCaseResult)) {
            stateTransition.markAsStopped(testCaseResult);
            return;
        }
        resumeHandler.resumeExecutionInIteration(parentStep, testCaseResult);
    }

    // =========================================
    // Helpers
    // =========================================

    private Integer findResumeIndexAfterPause(List<TestCaseStepEntity> steps) {
        // Run from here resolves by target step id; otherwise the index after the next step found
        // is returned, e.g. next index 3 gives 4.
        if (debuggingService.getResumeActionType() == ResumeActionType.RUN_FROM_HERE) {
            return resolveRunFromHereIndex(steps);
        }
        Integer resumeIndex = debuggingService.findNextStepIndex(steps);
        return resumeIndex != null ? resumeIndex + 1 : null;
    }

    private Integer resolveRunFromHereIndex(List<TestCaseStepEntity> steps) {
        // Forward count: index comes from the counter, not a specific step id.
        if (debuggingService.hasRunFromHereForwardCount()) {
            return null; // counter-driven — entity index not used
        }
        Long targetId = debuggingService.peekRunFromHereTargetStepId();
        Integer idx = findIndexById(steps, targetId);
        // The target id is cleared only once it is found in this list.
        if (idx != null) {
            debuggingService.clearRunFromHereTargetStepId();
            return idx;
        }
        // The target is not in this list, so the parent level is flagged to handle run from here
        // and the action type is cleared here.
        DebugPointManagerService.setNeedsParentRunFromHere();
        debuggingService.clearResumeActionType();
        return null;
    }

    private Integer findIndexById(List<TestCaseStepEntity> steps, Long stepId) {
        // Null steps, from a failed reload, or a null target id both yield null.
        if (steps == null || stepId == null) return null;
        for (int i = 0; i < steps.size(); i++) {
            if (steps.get(i).getId().equals(stepId)) return i;
        }
        log.warn("Target step {} not found in current step list for run-from-here", stepId);
        return null;
    }

    private boolean isExecutionStopped(TestCaseResult testCaseResult) {
        return DebuggingService.isDebuggingCompleted()
                && testCaseResult.getResult() == ResultConstant.PAUSED;
    }

    private void handleRestartInThread(TestCaseResult testCaseResult) throws Exception {
        // The result is set to STOPPED before the restart runs.
        testCaseResult.setResult(ResultConstant.STOPPED);
        RestartSessionHandlerService.executeRestartInThread();
    }

    private List<TestCaseStepEntity> getReloadedSteps() {
        try {
            // Returns null on failure; findResumeIndexAfterPause must then cope with a null list.
            return TestCaseStateService.getCurrentTestCase().getTestSteps();
        } catch (Exception e) {
            log.error("Failed to get reloaded steps", e);
            return null;
        }
    }

    private List<TestCaseStepEntity> getReloadedIterationSteps(TestCaseStepEntity parentStep) {
        try {
            return parentStep.getIterationChildSteps();
        } catch (Exception e) {
            log.error("Failed to get reloaded iteration steps", e);
            return null;
        }
    }
}
