/*
 * Runs iOS web sessions by storing a new IosWebDriver as the manager's driver and returning the
 * session it creates. Every other hook comes from DriverManager.
 */
package com.draralio.testengine.drivers;

import com.draralio.testengine.drivers.mobile.IosWebDriver;
import com.draralio.testengine.exceptions.TestEngineException;

import java.net.MalformedURLException;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public class IOSWebDriverManager extends DriverManager {

  IOSWebDriverManager() {
    // Hidden constructor
  }

  @Override
  protected RemoteWebDriver createDriverSession() throws TestEngineException, MalformedURLException {
    IosWebDriver iosWebDriver = new IosWebDriver();
    this.setDriver(iosWebDriver);
    return this.getDriver().createSession();
  }
}
