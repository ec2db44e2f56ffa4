/*
 * Resumes the paused debug session with a step-over action. It looks up the debugging service, the
 * runner's tenant and the root test case result id, stores STEP_OVER as the resume action for
 * them, and then resumes with an empty third argument.
 */
package com.draralio.testengine.service.debugger.listener;

import com.draralio.testengine.runners.debugger.DebuggerTestDeviceRunner;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.enums.ResumeActionType;
import com.draralio.testengine.service.debugger.factory.DebuggingServiceFactory;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class StepOverEventHandlerService {

    public static void handleStepOver(Long lastSuccessfullyExecutedStepId) {
        log.debug("Handling Step Over event with lastExecutedStepId: {}", lastSuccessfullyExecutedStepId);

        DebuggingService debuggingService = new DebuggingServiceFactory().getService();
        String tenantId = DebuggerTestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId();
        Long testCaseResultId = DebuggerStateService.getRootTestCaseResult().getId();
        // The order matters: the action type is set first, then resume runs. A tenant id that is
        // not a number fails in Long.valueOf only after STEP_OVER has been stored.
        debuggingService.setResumeActionType(tenantId, testCaseResultId, ResumeActionType.STEP_OVER);
        debuggingService.resume(Long.valueOf(tenantId), testCaseResultId, "");
        log.debug("Completed handling Step Over event");
    }

}
