/*
 * Resumes a paused debug session. The resume is keyed by the tenant id from the runner environment
 * and the root test case result id. A second entry point first removes a permanent breakpoint from
 * the paused step and then resumes the same way.
 */
package com.draralio.testengine.service.debugger.listener;

import com.draralio.testengine.runners.debugger.DebuggerTestDeviceRunner;
import com.draralio.testengine.service.debugger.DebugPointManagerService;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.enums.ResumeActionType;
import com.draralio.testengine.service.debugger.factory.DebuggingServiceFactory;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class ResumeEventHandlerService {

    public static void handleResume(Long lastSuccessfullyExecutedStepId) {
        log.debug("Handling resume event");
        DebuggingService debuggingService = new DebuggingServiceFactory().getService();
        String tenantId = DebuggerTestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId();
        Long testCaseResultId = DebuggerStateService.getRootTestCaseResult().getId();
        // The action type is set before resume() runs, so it is already in place when resume()
        // executes.
        debuggingService.setResumeActionType(tenantId, testCaseResultId, ResumeActionType.RESUME);
        // Long.valueOf parses the String tenant id. A non-numeric id throws NumberFormatException
        // here, after the action type has already been set.
        debuggingService.resume(Long.valueOf(tenantId), testCaseResultId, "");
        log.debug("Completed handling resume event");
    }

    public static void handleRemoveCurrentStepDebugPointAndResume() {
        Long pausedStepId = DebuggerStateService.getPausedStepId();
        log.debug("Removing breakpoint on step {} and resuming", pausedStepId);
        if (pausedStepId != null && DebugPointManagerService.getPermanentDebugPoints().contains(pausedStepId)) {
            // Toggling removes the breakpoint, so only a step that has one is toggled; otherwise
            // it just resumes.
            DebugPointManagerService.toggleBreakpoint(pausedStepId);
        }
        // Both cases end in the same plain resume, whether or not a breakpoint was removed.
        handleResume(null);
    }
}
