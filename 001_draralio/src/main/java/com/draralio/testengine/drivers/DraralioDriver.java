package com.draralio.testengine.drivers;

import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.entity.WebDriverSettingsDTO;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.net.MalformedURLException;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.Data;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * One browser, device or desktop session of a runner environment: builds the capability list from
 * the environment's web driver settings for its lab type, then opens the session on the remote
 * server or locally. Subclasses add the platform and browser specifics.
 */
@Data
@Log4j2
public abstract class DraralioDriver {
  protected RemoteWebDriver remoteWebDriver;
  protected URL remoteServerURL;
  protected List<WebDriverCapability> capabilities = new ArrayList<>();
  protected WebDriverSettingsDTO webDriverSettings;
  protected EnvironmentEntity environmentEntity;
  protected EnvironmentSettings settings;
  protected ExecutionLabType executionLabType;
  /** Named sessions opened besides the main one, for the steps that switch between them. */
  protected Map<String, RemoteWebDriver> driversMap = new HashMap<>();
  protected Optional<String> currentAppURL = Optional.empty();
  protected Optional<String> currentAppPackageName = Optional.empty();

  protected DraralioDriver() {
    environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
    if (environmentEntity != null) {
      settings = environmentEntity.getEnvSettings();
      executionLabType = environmentEntity.getExecutionLabType();
    }
  }

  public abstract RemoteWebDriver createSession() throws TestEngineException, MalformedURLException;

  /**
   * Joins a session another process already opened; only mobile sessions can be handed over.
   */
  public RemoteWebDriver createDriverFromSession(String remoteSessionId) {
    throw new UnsupportedOperationException("Joining an existing session is supported for mobile sessions only");
  }

  protected void setDriverCapabilities() throws TestEngineException {
    webDriverSettings = getDriverCapabilities();
    setUserNameAndAccessKey();
  }

  protected WebDriverSettingsDTO getDriverCapabilities() throws TestEngineException {
    if (environmentEntity == null || environmentEntity.getWebDriverSettings() == null) {
      throw new TestEngineException("Web driver settings are missing for the environment");
    }
    WebDriverSettingsDTO driverSettings = environmentEntity.getWebDriverSettings();
    if (driverSettings.getWebDriverCapabilities() == null) {
      driverSettings.setWebDriverCapabilities(new ArrayList<>());
    }
    return driverSettings;
  }

  /**
   * Lab credentials travel in the user info of the server URL (https://user:key@host/wd/hub);
   * they are kept on the environment, out of its JSON form.
   */
  protected void setUserNameAndAccessKey() {
    String serverUrl = webDriverSettings.getWebDriverServerUrl();
    if (StringUtils.isBlank(serverUrl)) {
      return;
    }
    try {
      String userInfo = new URL(serverUrl).getUserInfo();
      if (userInfo != null && userInfo.contains(":")) {
        environmentEntity.setUsername(StringUtils.substringBefore(userInfo, ":"));
        environmentEntity.setAccessKey(StringUtils.substringAfter(userInfo, ":"));
      }
    } catch (MalformedURLException e) {
      log.warn("Invalid web driver server url {}", e.getMessage());
    }
  }

  /**
   * Starts the list afresh, as a backup device rebuilds it from its own settings.
   */
  protected void setCapabilities() throws TestEngineException, MalformedURLException {
    capabilities.clear();
  }

  /**
   * The execution platform's (lab's) capabilities: Hybrid runs on this machine, PrivateGrid on the
   * customer's grid and every other lab on the lab's server.
   */
  protected void setPlatformSpecificCapabilities() throws TestEngineException, MalformedURLException {
    if (executionLabType == ExecutionLabType.Hybrid) {
      setHybridCapabilities();
    } else if (executionLabType == ExecutionLabType.PrivateGrid) {
      setPrivateGridCapabilities();
    } else {
      setDraralioLabCapabilities();
    }
  }

  protected void setCommonCapabilities() throws TestEngineException {
  }

  protected void setDraralioLabCapabilities() throws TestEngineException {
    setRemoteServerURL(webDriverSettings.getWebDriverServerUrl());
  }

  protected void setPrivateGridCapabilities() throws TestEngineException {
    setRemoteServerURL(webDriverSettings.getWebDriverServerUrl());
  }

  protected void setHybridCapabilities() throws TestEngineException, MalformedURLException {
  }

  /**
   * The capabilities of the environment's settings come last, so they win over the engine's.
   */
  protected void setAdditionalCapabilities(List<WebDriverCapability> additionalCapabilities) {
    if (additionalCapabilities == null) {
      return;
    }
    for (WebDriverCapability capability : additionalCapabilities) {
      includeCapability(capability.getCapabilityName(), capability.getCapabilityValue());
    }
  }

  public void setRemoteServerURL(String serverUrl) throws TestEngineException {
    try {
      remoteServerURL = StringUtils.isBlank(serverUrl) ? null : new URL(serverUrl);
    } catch (MalformedURLException e) {
      throw new TestEngineException("Invalid web driver server url " + serverUrl, e);
    }
  }

  protected void setHybridRemoteServerUrl(String serverUrl) throws MalformedURLException {
    remoteServerURL = StringUtils.isBlank(serverUrl) ? null : new URL(serverUrl);
  }

  protected void setTimeouts() {
    remoteWebDriver.manage().timeouts().implicitlyWait(Duration.ZERO);
  }

  protected boolean shouldUseTunnelProxy() {
    return remoteServerURL != null && settings != null
        && StringUtils.isNotBlank(settings.getConnectTunnelHostname()) && settings.getConnectTunnelPort() != null;
  }

  public Optional<WebDriverCapability> getCapabilityByName(String name) {
    return capabilities.stream().filter(capability -> name.equals(capability.getCapabilityName())).findFirst();
  }

  /**
   * Replaces any capability of that name, so each name is sent once.
   */
  protected void includeCapability(String name, Object value) {
    removeCapabilityByName(name);
    capabilities.add(new WebDriverCapability(name, value));
  }

  protected void updateCapabilityValue(String name, Object value) {
    capabilities.stream().filter(capability -> name.equals(capability.getCapabilityName()))
        .forEach(capability -> capability.setCapabilityValue(value));
  }

  protected void removeCapabilityByName(String name) {
    capabilities.removeIf(capability -> name.equals(capability.getCapabilityName()));
  }

  /**
   * Writes the value into the appium:options map, or as a top level appium capability when the
   * settings have no such map.
   */
  protected void updateCapabilityInAppiumOptions(String name, Object value) {
    Optional<WebDriverCapability> appiumOptions = getCapabilityByName("appium:options");
    if (appiumOptions.isPresent() && appiumOptions.get().getCapabilityValue() instanceof Map<?, ?> options) {
      Map<String, Object> updated = new HashMap<>();
      options.forEach((key, optionValue) -> updated.put(String.valueOf(key), optionValue));
      updated.put(StringUtils.removeStart(name, "appium:"), value);
      appiumOptions.get().setCapabilityValue(updated);
    } else {
      includeCapability(name.contains(":") ? name : "appium:" + name, value);
    }
  }
}
