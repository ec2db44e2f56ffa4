package com.draralio.testengine.service.debugger.pause;

import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.service.debugger.DebugPointManagerService;
import com.draralio.testengine.service.debugger.reload.DebuggerStepReloadService;
import com.draralio.testengine.service.state.TestCaseStateService;

import lombok.extern.log4j.Log4j2;

/**
 * Handles resume logic — reloads steps, signals parent step-group
 * reloads, and transitions the test case result back to RUNNING.
 */
@Log4j2
public class ResumeHandlerService {

    private final DebugStateTransitionService stateTransition;

    protected ResumeHandlerService(DebugStateTransitionService stateTransition) {
        this.stateTransition = stateTransition;
    }

    /**
     * Reloads steps and sends RUNNING status.
     * Called when debugger is resumed at parent level.
     */
    protected void resumeExecution(TestCaseStepEntity step, TestCaseResult testCaseResult) {
        // Order matters: steps are reloaded before the parent reload signal and before RUNNING is
        // posted, so the frontend sees RUNNING only once fresh steps are in place.
        long startTime = System.currentTimeMillis();
        reloadSteps(step);
        long reloadTime = System.currentTimeMillis();
        log.debug("reloadSteps completed in {} ms", reloadTime - startTime);
        signalParentReloadIfInsideStepGroup();
        stateTransition.markAsRunning(testCaseResult);
        log.debug("markAsRunning completed in {} ms", System.currentTimeMillis() - reloadTime);
        log.debug("Total resumeExecution time: {} ms", System.currentTimeMillis() - startTime);
    }

    /**
     * Reloads steps and sends RUNNING status.
     * Called when debugger is resumed inside iteration child steps.
     * Mirrors resumeExecution() — reloads only the parent, not child steps directly.
     */
    protected void resumeExecutionInIteration(TestCaseStepEntity parentStep, TestCaseResult testCaseResult) {
        long startTime = System.currentTimeMillis();
        reloadSteps(parentStep);
        long reloadTime = System.currentTimeMillis();
        log.debug("reloadSteps (iteration) completed in {} ms", reloadTime - startTime);
        signalParentReloadIfInsideStepGroup();
        stateTransition.markAsRunning(testCaseResult);
        log.debug("markAsRunning (iteration) completed in {} ms", System.currentTimeMillis() - reloadTime);
        log.debug("Total resumeExecutionInIteration time: {} ms", System.currentTimeMillis() - startTime);
    }

    /**
     * Reloads the test case steps for the given step.
     */
    private void reloadSteps(TestCaseStepEntity step) {
        // Reload failure is rethrown as unchecked because resuming with stale steps is not
        // allowed; the pause callers catch it and return null.
        try {
            new DebuggerStepReloadService()
                    .reloadTestCaseSteps(step);
        } catch (Exception e) {
            log.error("Failed to reload steps after resume", e);
            throw new RuntimeException("Cannot continue without fresh step data", e);
        }
    }

    /**
     * When the current test case is a step group, signals that the parent step needs a reload.
     */
    private void signalParentReloadIfInsideStepGroup() {
        // A failed step group check is only logged, so resuming goes on without the parent reload
        // signal.
        try {
            // Boolean.TRUE.equals treats a null isStepGroup as false.
            if (Boolean.TRUE.equals(TestCaseStateService.getCurrentTestCase().getIsStepGroup())) {
                DebugPointManagerService.setNeedsParentStepReload();
            }
        } catch (Exception e) {
            log.warn("Failed to check step group context for parent reload signal", e);
        }
    }
}
