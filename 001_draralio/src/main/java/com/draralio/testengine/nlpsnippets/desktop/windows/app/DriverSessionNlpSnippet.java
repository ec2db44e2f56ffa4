package com.draralio.testengine.nlpsnippets.desktop.windows.app;

import com.draralio.testengine.constants.TSCapabilityType;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.drivers.DraralioDriver;
import com.draralio.testengine.drivers.WebDriverCapability;
import com.draralio.testengine.nlpsnippets.desktop.windows.DriverNlpSnippet;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.service.HardResetSessionService;
import com.draralio.testengine.service.ProcessService;

import io.appium.java_client.windows.WindowsDriver;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Setter;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Creates, names and switches WindowsDriver sessions, with one retry after a WAD hard reset and
 * cleanup of app processes left behind by failed launches.
 */
@Log4j2
public abstract class DriverSessionNlpSnippet extends DriverNlpSnippet {
  @Setter
  protected URL remoteServerURL;

  private static final String WAD_WINDOW_NOT_FOUND_ERROR       = "Failed to locate opened application window";
  // Error code in the message when WAD times out attaching to the app window.
  private static final String WAD_OPERATION_TIMEOUT_ERROR    = "0x80131505";
  // Capabilities that point at the previous session's target app and must not be
  // carried over into a new session:
  //  • 'app' / 'appium:app' - the exe path of the previous app.
  //  • 'appium:appTopLevelWindow' - the window handle of the previous app window.
  private static final List<String> nonInheritableCapabilities = Arrays.asList(
      "app",
      "appium:app",
      "appium:appTopLevelWindow"
  );

  /**
   * Starts from the current session's capabilities minus the app-specific ones, or from Windows
   * defaults; newCapabilities is merged last so its values win over both.
   */
  protected RemoteWebDriver createNewDriverSession(DesiredCapabilities newCapabilities) {
    DesiredCapabilities capabilities = getInheritableCapabilities();
    if (capabilities == null) {
      log.debug("InheritableCapabilities is null, using default capabilities");
      capabilities = getDefaultWindowsCapabilities();
    }
    capabilities.merge(newCapabilities);
    log.info("Creating session with capabilities {}", capabilities);
    WindowsDriver remoteWebDriver;
    try {
      remoteWebDriver = createWindowsDriverSessionWithRetries(capabilities);
    } catch (Exception e) {
      // Checked failures are wrapped, so callers see a RuntimeException whose cause is the last
      // creation error.
      throw new RuntimeException(e);
    }
    log.info("Created new session with capabilities {}", capabilities);
    return remoteWebDriver;
  }

  /**
   * Whether a failed session creation is retried after a WAD hard reset.
   * Subclasses return false to fail fast instead.
   */
  protected boolean supportsHardResetRetry() {
    return true;
  }

  /**
   * At most two attempts are made. Each attempt gets its own PID snapshot, so only processes
   * started by that attempt can be killed.
   */
  private WindowsDriver createWindowsDriverSessionWithRetries(DesiredCapabilities capabilities) throws Exception {
    // Capture the PIDs of any already-running instances of the exe before the attempt.
    // This lets us identify which processes were spawned by this attempt,
    // allowing orphan cleanup when WAD launches the process but cannot attach to its
    // window.
    String appPath = (String) capabilities.getCapability("appium:app");
    // If the app capability is absent or yields no exe name, no snapshot is taken and orphan
    // cleanup is skipped.
    String exeName = ProcessService.extractExeName(appPath);
    Set<Long> pidsBeforeAttempt = (exeName != null) ? ProcessService.getRunningPidsForExe(exeName) : Collections.emptySet();

    try {
      return createWindowsDriverSession(capabilities);
    } catch (Exception e) {
      if (!supportsHardResetRetry()) {
        log.error("Windows driver session creation failed; hard-reset retry is not applicable for this flow: {}", e.getMessage(), e);
        throw e;
      }
      log.warn("Windows driver session creation failed. Retrying after hard reset: {}", e.getMessage(), e);
      // Orphans are killed before the hard reset, while the snapshot still describes this attempt.
      killWadSpawnedOrphans(exeName, pidsBeforeAttempt, e);
      HardResetSessionService.performHardReset();
      log.debug("Windows driver hard reset session completed successfully");
      // Capture PIDs again before the retry so we can clean up any new orphans
      // from the retry attempt if it also fails.
      Set<Long> pidsBeforeRetry = (exeName != null)
          ? ProcessService.getRunningPidsForExe(exeName)
          : Collections.emptySet();
      try {
        WindowsDriver driver = createWindowsDriverSession(capabilities);
        log.debug("Windows driver session created successfully after hard reset");
        return driver;
      } catch (Exception retryEx) {
        killWadSpawnedOrphans(exeName, pidsBeforeRetry, retryEx);
        // The retry's exception is rethrown and the first failure is only logged.
        throw retryEx;
      }
    }
  }

  /**
   * Kills processes of the exe spawned by the failed attempt when the failure shows
   * WAD could not locate or attach to the app's window. Only PIDs that were not
   * running before the attempt are terminated; pre-existing instances are left untouched.
   */
  private void killWadSpawnedOrphans(String exeName, Set<Long> pidsBefore, Throwable failure) {
    // Only failures whose message contains one of the two WAD markers count as a launch without
    // attach; other errors never kill processes.
    if (exeName == null || !isWadLaunchFailure(failure)) {
      return;
    }
    Set<Long> wadSpawnedPids = new HashSet<>(ProcessService.getRunningPidsForExe(exeName));
    // The set difference keeps only new PIDs. For example, running {100, 200} before and {100,
    // 200, 300} after leaves {300}.
    wadSpawnedPids.removeAll(pidsBefore);
    if (!wadSpawnedPids.isEmpty()) {
      log.info("WAD launched '{}' (PIDs: {}) but failed to attach to its window. Killing orphan process(es) to prevent duplicate app instances.", exeName, wadSpawnedPids);
      ProcessService.killProcessesByPid(wadSpawnedPids);
    }
  }

  private boolean isWadLaunchFailure(Throwable failure) {
    String message = failure.getMessage();
    // A null message is treated as not a launch failure.
    return message != null && (message.contains(WAD_WINDOW_NOT_FOUND_ERROR) || message.contains(WAD_OPERATION_TIMEOUT_ERROR));
  }

  private WindowsDriver createWindowsDriverSession(DesiredCapabilities capabilities) {
    // An explicitly set server URL takes precedence over the current driver's URL.
    if (this.remoteServerURL != null) {
      return new WindowsDriver(this.remoteServerURL, capabilities);
    }
    URL remoteServerURL = DriverManager.getDriverManager().getDriver().getRemoteServerURL();
    return new WindowsDriver(remoteServerURL, capabilities);
  }

  private DesiredCapabilities getInheritableCapabilities() {
    try {
      List<WebDriverCapability> capabilities = DriverManager.getDriverManager().getDriver().getCapabilities();
      // Null tells the caller to fall back to defaults; failures to read capabilities do the same.
      if (capabilities == null || capabilities.isEmpty()) return null;
      DesiredCapabilities desiredCapabilities = new DesiredCapabilities();
      for (WebDriverCapability capability : capabilities) {
        // Skip capabilities tied to the previous session's app
        if (nonInheritableCapabilities.contains(capability.getCapabilityName())) continue;
        desiredCapabilities.setCapability(capability.getCapabilityName(), capability.getCapabilityValue());
      }
      return desiredCapabilities;
    } catch (Exception e) {
      log.error("Failed to get inheritable capabilities {}", e.getMessage(), e);
    }
    return null;
  }

  private DesiredCapabilities getDefaultWindowsCapabilities() {
    DesiredCapabilities capabilities = new DesiredCapabilities();
    capabilities.setCapability("platformName", "Windows");
    capabilities.setCapability("appium:deviceName", "WindowsPC");
    capabilities.setCapability("appium:automationName", "Windows");
    capabilities.setCapability("appium:newCommandTimeout", TSCapabilityType.NEW_COMMAND_TIMEOUT_DEFAULT);
    try {
      String wadUrl = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings()
          .getWinAppDriverUrl();
      // Any failure reading the runner settings is swallowed, and the session is created without
      // wadUrl.
      capabilities.setCapability("appium:wadUrl", wadUrl);
    } catch (Exception ignored) {
    }
    return capabilities;
  }

  protected void switchSession(String sessionName, RemoteWebDriver remoteWebDriver) {
    log.info("Switching session to {}", sessionName);
    DraralioDriver driver = DriverManager.getDriverManager().getDriver();
    // The new driver is stored under the session name and also made active; an existing entry with
    // the same name is replaced.
    driver.getDriversMap().put(sessionName, remoteWebDriver);
    driver.setRemoteWebDriver(remoteWebDriver);
    log.info("Switched session to {}", sessionName);
  }

  /**
   * Closes the app and quits the driver; all errors, including the cast for a non-Windows driver,
   * are logged at debug level only.
   */
  protected void closeSessionIfExists(String sessionName) {
    try {
      RemoteWebDriver driver = getDriverBySessionName(sessionName);
      if (driver == null) {
        log.debug("Session {} not found, skip close", sessionName);
        return;
      }
      ((WindowsDriver) driver).closeApp();
      driver.quit();
      log.debug("Closed driver with session {}", sessionName);
    } catch (Exception e) {
      log.debug("Exception while closing session {}", e.getMessage(), e);
    }
  }

  protected RemoteWebDriver getDriverBySessionName(String sessionName) {
    log.info("Finding driver with session {}", sessionName);
    try {
      return DriverManager.getDriverManager().findDriverSessionWithName(sessionName);
    } catch (Exception e) {
      log.debug("Exception while finding driver session {}", e.getMessage(), e);
      log.info("No existing driver found with session name {}", sessionName);
    }
    return null;
  }
}
