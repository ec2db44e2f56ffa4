/*
 * Runs Android web sessions by storing a new AndroidWebDriver as the manager's driver and
 * returning the session it creates. All other lifecycle hooks come from DriverManager.
 */
package com.draralio.testengine.drivers;

import com.draralio.testengine.drivers.mobile.AndroidWebDriver;
import com.draralio.testengine.exceptions.TestEngineException;

import java.net.MalformedURLException;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public class AndroidWebDriverManager extends DriverManager {

  AndroidWebDriverManager() {
    // Hidden constructor
  }

  @Override
  protected RemoteWebDriver createDriverSession() throws TestEngineException, MalformedURLException {
    AndroidWebDriver androidWebDriver = new AndroidWebDriver();
    this.setDriver(androidWebDriver);
    return this.getDriver().createSession();
  }

}
