/*
 * Resumes the paused debug session with a skip-over action. It gets the debugging service, the
 * tenant from the runner environment and the root test case result id, records SKIP_OVER for that
 * tenant and result, and then calls resume with an empty third argument.
 */
package com.draralio.testengine.service.debugger.listener;

import com.draralio.testengine.runners.debugger.DebuggerTestDeviceRunner;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.enums.ResumeActionType;
import com.draralio.testengine.service.debugger.factory.DebuggingServiceFactory;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class SkipOverEventHandlerService {

    public static void handleSkipOverEvent(Long lastSuccessfullyExecutedStepId) {
        log.debug("Handling Skip Over event with lastExecutedStepId: {}", lastSuccessfullyExecutedStepId);

        DebuggingService debuggingService = new DebuggingServiceFactory().getService();
        String tenantId = DebuggerTestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId();
        Long testCaseResultId = DebuggerStateService.getRootTestCaseResult().getId();
        // The action is recorded before resume is called. The tenant is passed as a string here
        // and as a Long below, so a non-numeric tenant id makes Long.valueOf throw after the
        // action is already set.
        debuggingService.setResumeActionType(tenantId, testCaseResultId, ResumeActionType.SKIP_OVER);
        debuggingService.resume(Long.valueOf(tenantId), testCaseResultId, "");
        log.debug("Completed handling Skip Over event");
    }

}
