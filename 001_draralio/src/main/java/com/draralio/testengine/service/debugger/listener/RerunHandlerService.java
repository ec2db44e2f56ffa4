/*
 * Marks the current step of the active debug session for rerun. The session is found from the
 * runner environment's tenant id and the root test case result id.
 */
package com.draralio.testengine.service.debugger.listener;

import com.draralio.testengine.runners.debugger.DebuggerTestDeviceRunner;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.factory.DebuggingServiceFactory;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class RerunHandlerService {

    public static void handleRerun() {
        log.debug("Handling rerun event");
        DebuggingService debuggingService = new DebuggingServiceFactory().getService();
        String tenantId = DebuggerTestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId();
        Long testCaseResultId = DebuggerStateService.getRootTestCaseResult().getId();
        // tenantId is already a String. String.valueOf turns a null tenant id into "null" instead
        // of throwing.
        debuggingService.updateReRunCurrentStepFlag(String.valueOf(tenantId), testCaseResultId, true);
        log.debug("Completed handling rerun event");
    }
}
