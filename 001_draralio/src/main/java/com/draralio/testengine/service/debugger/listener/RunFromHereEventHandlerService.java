/*
 * Turns a run-from-here request into a resume of the debug session. It records either a forward
 * step count or a target step on the debugging service, marks the resume action as run-from-here,
 * and then resumes the root test case result for the current tenant.
 */
package com.draralio.testengine.service.debugger.listener;

import com.draralio.testengine.runners.debugger.DebuggerTestDeviceRunner;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.enums.ResumeActionType;
import com.draralio.testengine.service.debugger.factory.DebuggingServiceFactory;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class RunFromHereEventHandlerService {

    public static void handleRunFromHere(Long targetStepId, int forwardStepCount) {
        log.debug("Handling run-from-here event: targetStepId={}, forwardStepCount={}", targetStepId, forwardStepCount);

        DebuggingService debuggingService = new DebuggingServiceFactory().getService();
        String tenantId = DebuggerTestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId();
        Long resultId = DebuggerStateService.getRootTestCaseResult().getId();

        // A positive forward count takes precedence over the explicit target step
        if (forwardStepCount > 0) {
            debuggingService.setRunFromHereForwardCount(forwardStepCount);
        } else {
            // This branch runs when the count is 0 or below. For example, forwardStepCount 0
            // stores targetStepId as the target and leaves the count unset.
            debuggingService.setRunFromHereTargetStepId(targetStepId);
        }
        debuggingService.setResumeActionType(tenantId, resultId, ResumeActionType.RUN_FROM_HERE);
        // The tenant id must be a numeric string, or Long.valueOf throws NumberFormatException
        // after the action type is already recorded.
        debuggingService.resume(Long.valueOf(tenantId), resultId, "");
        log.debug("Completed handling run-from-here event");
    }

}
