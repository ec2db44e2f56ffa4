package com.draralio.testengine.service;

import com.draralio.testengine.entity.DriverSessionRequest;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.springframework.stereotype.Service;

/**
 * Attaches the current debug session to the driver the runner already started, so debugger
 * commands go to that session.
 */
@Log4j2
@Service
public class DriverSessionsServiceImpl extends DriverSessionsService {

  @Override
  public void createDebugSession(RemoteWebDriver driver, DriverSessionRequest driverSessionRequest) throws Exception {
    if (driver == null) {
      throw new IllegalStateException("No driver session to attach the debug session to");
    }
    DebuggerStateService.setRemoteWebDriver(driver);
    log.info("Debug session attached to driver session {}", driver.getSessionId());
  }
}
