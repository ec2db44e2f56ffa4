/*
 * Runs Windows desktop sessions through DesktopWindowsDriver. After a session ends, it asks that
 * driver to terminate any application it launched itself, then runs the base cleanup.
 */
package com.draralio.testengine.drivers;

import com.draralio.testengine.drivers.desktop.DesktopWindowsDriver;
import com.draralio.testengine.exceptions.TestEngineException;

import java.io.IOException;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public class DesktopWindowsDriverManager extends DriverManager {

  @Override
  protected RemoteWebDriver createDriverSession() throws TestEngineException, IOException {
    DesktopWindowsDriver desktopWindowsDriver = new DesktopWindowsDriver();
    setDriver(desktopWindowsDriver);
    return getDriver().createSession();
  }

  @Override
  protected void afterEndSessionActions() {
    try {
      // instanceof is also false for a null driver, which skips termination when no driver was
      // ever set.
      if(getDriver() instanceof DesktopWindowsDriver) {
        DesktopWindowsDriver desktopWindowsDriver = (DesktopWindowsDriver) getDriver();
        //for self launched apps , use driver to terminate
        desktopWindowsDriver.terminateSelfLaunchedApp();
      }
    } catch (Exception e) {
      log.error("Error terminating self-launched desktop application: {}", e.getMessage(), e);
    } finally {
      super.afterEndSessionActions();
    }
  }
}
