/*
 * Prepares a web debug session only when the runner environment has web debug turned on. It only
 * resets the debugging-window flag and creates no driver session, unlike the mobile variant.
 */
package com.draralio.testengine.service.debugger;

import com.draralio.testengine.entity.DriverSessionRequest;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class WebDebuggingService extends DebuggingService {

    @Override
    public void initializeDebugSession(DriverSessionRequest driverSessionRequest) {
        if (!TestDeviceRunner.getRunnerEnvironmentEntity().getRunInWebDebug()) return;
        log.info("Initializing web debugger");
        DebuggerStateService.setDebuggingWindowOpen(false);
        log.info("Web debugger initialized");
    }

}
