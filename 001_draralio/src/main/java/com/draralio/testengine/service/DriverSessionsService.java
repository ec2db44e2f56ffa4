/*
 * Abstract Spring service: subclasses open a debug session on a given RemoteWebDriver as described
 * by a DriverSessionRequest, and may throw any exception.
 */
package com.draralio.testengine.service;

import com.draralio.testengine.entity.DriverSessionRequest;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.springframework.stereotype.Service;

@Service
public abstract class DriverSessionsService {

  public abstract void createDebugSession(RemoteWebDriver driver, DriverSessionRequest driverSessionRequest) throws Exception;
}
