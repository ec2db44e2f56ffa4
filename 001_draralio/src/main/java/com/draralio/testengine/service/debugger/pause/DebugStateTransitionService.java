package com.draralio.testengine.service.debugger.pause;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.service.debugger.DebugPointManagerService;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.notification.DebuggerNotificationService;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.log4j.Log4j2;

/**
 * Drives the debugger's PAUSED, RUNNING and STOPPED transitions on the root test case result,
 * always syncing debug points onto the entity before each post.
 */
@Log4j2
public class DebugStateTransitionService {

    private final DebuggingService debuggingService;

    protected DebugStateTransitionService(DebuggingService debuggingService) {
        this.debuggingService = debuggingService;
    }

    /**
     * Transitions to PAUSED: updates the result, sends the debugger notification and posts the result.
     */
    public void markAsPaused(TestCaseResult testCaseResult) {
        // The guard keeps the stack walk in callerChain from running unless debug logging is on.
        if (log.isDebugEnabled()) {
            log.debug("Marking debugger PAUSED (resultId={}) via {}", testCaseResult.getId(), callerChain());
        }
        updateStatus(testCaseResult, ResultConstant.PAUSED);
        syncDebugPointsToEntity(testCaseResult);
        notifyDebugger(ResultConstant.PAUSED);
        debuggingService.updateExecutionStatus(ResultConstant.PAUSED);
        debuggingService.postTestcaseResult(testCaseResult);
    }

    /**
     * Marks the result as STOPPED. Only acts if the status is still PAUSED.
     */
    public void markAsStopped(TestCaseResult testCaseResult) {
        // Guards against overwriting a RUNNING or already STOPPED result; stopping is only
        // meaningful from a paused state.
        if (testCaseResult.getResult() != ResultConstant.PAUSED) {
            return;
        }
        testCaseResult.setResult(ResultConstant.STOPPED);
        syncDebugPointsToEntity(testCaseResult);
        debuggingService.postTestcaseResult(testCaseResult);
    }

    /**
     * Transitions to RUNNING: resets step results, sends the debugger notification and posts the result.
     */
    public void markAsRunning(TestCaseResult testCaseResult) {
        // updateStatus clears step results, so the RUNNING post carries an empty step result list.
        updateStatus(testCaseResult, ResultConstant.RUNNING);
        syncDebugPointsToEntity(testCaseResult);
        notifyDebugger(ResultConstant.RUNNING);
        debuggingService.updateExecutionStatus(ResultConstant.RUNNING);
        debuggingService.postTestcaseResult(testCaseResult);
    }

    /**
     * Returns up to six com.draralio caller frames (nearest first) as a compact
     * breadcrumb for the marked-PAUSED debug line.
     */
    private static String callerChain() {
        StackTraceElement[] frames = Thread.currentThread().getStackTrace();
        StringBuilder chain = new StringBuilder();
        int added = 0;
        // Starts at index 2 to skip the frames for getStackTrace and callerChain itself; stops
        // after six matching frames, e.g. "PauseHandlerService.pauseAndWaitForResume:288 <- ...".
        for (int i = 2; i < frames.length && added < 6; i++) {
            String className = frames[i].getClassName();
            if (!className.startsWith("com.draralio")) {
                continue;
            }
            if (added > 0) {
                chain.append(" <- ");
            }
            // Keeps only the simple class name, so "com.draralio.x.Foo" becomes "Foo".
            chain.append(className.substring(className.lastIndexOf('.') + 1))
                    .append('.').append(frames[i].getMethodName())
                    .append(':').append(frames[i].getLineNumber());
            added++;
        }
        return chain.toString();
    }

    private void updateStatus(TestCaseResult testCaseResult, ResultConstant status) {
        // Step results are replaced with an empty list on every PAUSED or RUNNING transition.
        testCaseResult.setTestCaseStepResults(new ArrayList<>());

        // Save the status to be updated
        testCaseResult.setResult(status);
        // Defaults a null current index to 0 and leaves an existing index untouched.
        testCaseResult.setCurrentIndex(testCaseResult.getCurrentIndex() == null ? 0 : testCaseResult.getCurrentIndex());
    }

    /**
     * Copies the current permanent debug points onto the entity before posting.
     */
    private void syncDebugPointsToEntity(TestCaseResult testCaseResult) {
        // A failure here is only logged, so posting goes ahead with whatever debug points the
        // entity already had.
        try {
            List<Long> currentDebugPoints = DebugPointManagerService.getPermanentDebugPoints();
            // Copies into a new list so later changes to the manager's list do not alter the
            // posted entity.
            testCaseResult.setDebugPoints(new ArrayList<>(currentDebugPoints));
            log.debug("Synced {} debug points to test case result entity", currentDebugPoints.size());
        } catch (Exception e) {
            log.warn("Failed to sync debug points to entity before posting", e);
        }
    }

    private void notifyDebugger(ResultConstant status) {
        // Paused test case details are refreshed before the event is added, so listeners see
        // current details.
        DebuggerStateService.updatePausedTestCaseDetails();
        DebuggerNotificationService.addTestCaseResultEvent(status);
        log.debug("Sent debugger notification: {}", status);
    }
}
