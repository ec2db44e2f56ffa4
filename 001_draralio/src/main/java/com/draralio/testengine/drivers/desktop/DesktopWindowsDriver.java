package com.draralio.testengine.drivers.desktop;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.drivers.DraralioDriver;

import io.appium.java_client.windows.WindowsDriver;

import java.net.MalformedURLException;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Windows desktop application session through the Appium Windows driver: the environment's
 * capabilities over the Windows defaults. An app session the driver launched itself (an "app"
 * path, not "Root" and not attached to a running window) is closed by the driver at the end.
 */
@Log4j2
public class DesktopWindowsDriver extends DraralioDriver {

  @Override
  public RemoteWebDriver createSession() throws TestEngineException, MalformedURLException {
    if (capabilities.isEmpty()) {
      setDriverCapabilities();
      setCapabilities();
    }
    DesiredCapabilities desiredCapabilities = new DesiredCapabilities();
    capabilities.forEach(capability -> desiredCapabilities.setCapability(capability.getCapabilityName(), capability.getCapabilityValue()));
    log.info("Capabilities for creating desktop session::{}", desiredCapabilities);
    remoteWebDriver = new WindowsDriver(remoteServerURL, desiredCapabilities);
    setTimeouts();
    return remoteWebDriver;
  }

  @Override
  protected void setCapabilities() throws TestEngineException, MalformedURLException {
    super.setCapabilities();
    setCommonCapabilities();
    setAdditionalCapabilities(webDriverSettings.getWebDriverCapabilities());
  }

  @Override
  protected void setCommonCapabilities() throws TestEngineException {
    super.setCommonCapabilities();
    includeCapability("platformName", "Windows");
    includeCapability("appium:automationName", "Windows");
    includeCapability("appium:deviceName", "WindowsPC");
  }

  /**
   * Local runs talk to the Appium server named in the environment's web driver settings.
   */
  @Override
  protected void setHybridCapabilities() throws TestEngineException, MalformedURLException {
    super.setHybridCapabilities();
    setHybridRemoteServerUrl(webDriverSettings.getWebDriverServerUrl());
  }

  public void terminateSelfLaunchedApp() {
    Object app = getCapabilityByName("appium:app").or(() -> getCapabilityByName("app"))
        .map(capability -> capability.getCapabilityValue()).orElse(null);
    boolean attached = getCapabilityByName("appium:appTopLevelWindow").isPresent();
    if (app == null || "Root".equalsIgnoreCase(String.valueOf(app)) || attached
        || !(remoteWebDriver instanceof WindowsDriver windowsDriver)) {
      log.debug("No self-launched desktop application to terminate");
      return;
    }
    log.info("Closing self-launched desktop application {}", app);
    windowsDriver.closeApp();
  }
}
