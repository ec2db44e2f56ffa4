/*
 * Starts a debug session for mobile runs: it asks the runner's driver session service to create
 * one on the current remote driver, then marks the debugging window closed. Any exception is
 * logged and swallowed, so the method returns normally instead of throwing.
 */
package com.draralio.testengine.service.debugger;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.DriverSessionRequest;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.DriverSessionsService;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.springframework.stereotype.Service;

@Service
@Log4j2
public class MobileDebuggingService extends DebuggingService {

    @Override
    public void initializeDebugSession(DriverSessionRequest driverSessionRequest) {
        try{
            log.info("Initializing mobile debugger");
            DriverSessionsService driverSessionsService = TestDeviceRunner.getDriverSessionService();
            RemoteWebDriver remoteWebDriver = DriverManager.getRemoteWebDriver();
            driverSessionsService.createDebugSession(remoteWebDriver, driverSessionRequest);
            // Reached only when createDebugSession returns without throwing; on failure the window
            // flag is left unchanged.
            DebuggerStateService.setDebuggingWindowOpen(false);
            log.info("Mobile debugger initialized");
        }catch (Exception e){
            log.error("Error initializing mobile debugger", e);
        }
    }
}
