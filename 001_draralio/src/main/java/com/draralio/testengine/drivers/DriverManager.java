package com.draralio.testengine.drivers;

import com.draralio.testengine.constants.DriverSessionType;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.TestPlanResultSessionCommunicationService;
import com.draralio.testengine.service.TestPlanResultSessionService;
import com.draralio.testengine.service.capability.SessionNameCapabilityService;
import com.draralio.testengine.service.video.ExecutionVideoService;

import java.io.IOException;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Owns the driver session of the current runner thread (inherited by the threads it starts):
 * picks the manager for the application type, opens, restarts and ends the session and reports
 * it to the cloud. Subclasses only supply the driver type and their own before/after actions.
 */
@Log4j2
public abstract class DriverManager {
  private static final InheritableThreadLocal<DriverManager> _driverManager = new InheritableThreadLocal<>();

  @Getter
  @Setter
  private DraralioDriver driver;
  @Getter
  private final EnvironmentSettings settings;
  /** Set by a step that lost its session; the next getRemoteWebDriver opens a new one. */
  @Setter
  private Boolean restartDriverSession = Boolean.FALSE;
  @Getter
  private boolean restart;
  @Getter
  private String restartSessionId;
  /** The scope and result the session was opened for, under which its execution video is kept. */
  private DriverSessionType sessionType;
  private Long resultId;

  protected DriverManager() {
    settings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
  }

  protected abstract RemoteWebDriver createDriverSession() throws TestEngineException, IOException;

  public static DriverManager getDriverManager() {
    return _driverManager.get();
  }

  public static void setDriverManager(DriverManager driverManager) {
    _driverManager.set(driverManager);
  }

  public static void clearAllThreadLocals() {
    _driverManager.remove();
  }

  /**
   * Opens a new session for the application type and makes its manager the current one. Types
   * without a driver (REST, database, UFT and the gRPC desktop agent) get none.
   */
  public static DriverManager getDriverManager(ApplicationType applicationType, Platform platform, Long resultId,
                                               DriverSessionType sessionType) throws TestEngineException {
    DriverManager driverManager = switch (applicationType) {
      case WebApplication, Salesforce -> new WebDriverManager();
      case MobileWeb -> platform == Platform.iOS ? new IOSWebDriverManager() : new AndroidWebDriverManager();
      case IOSWeb -> new IOSWebDriverManager();
      case AndroidNative, AndroidHybrid -> new AndroidNativeDriverManager();
      case IOSNative, IOSHybrid -> new IOSNativeDriverManager();
      case WINDOWS -> new DesktopWindowsDriverManager();
      default -> null;
    };
    if (driverManager == null) {
      log.debug("No driver session for application type {}", applicationType);
      return null;
    }
    setDriverManager(driverManager);
    new SessionNameCapabilityService().includeExecutionSessionName(sessionType);
    driverManager.startSession();
    driverManager.storeSessionDetails(sessionType, resultId);
    driverManager.sessionType = sessionType;
    driverManager.resultId = resultId;
    executionVideoService().start(TestDeviceRunner.getRunnerEnvironmentEntity(), sessionType, resultId);
    return driverManager;
  }

  public static RemoteWebDriver getRemoteWebDriver() {
    DriverManager driverManager = getDriverManager();
    if (driverManager == null) {
      return null;
    }
    if (Boolean.TRUE.equals(driverManager.restartDriverSession)) {
      driverManager.restartSession();
    }
    return driverManager.getDriver() == null ? null : driverManager.getDriver().getRemoteWebDriver();
  }

  public static String getDriverSessionId() {
    DriverManager driverManager = getDriverManager();
    return driverManager == null ? null : driverManager.getSessionId();
  }

  public String getSessionId() {
    RemoteWebDriver remoteWebDriver = driver == null ? null : driver.getRemoteWebDriver();
    return remoteWebDriver == null || remoteWebDriver.getSessionId() == null ? null : remoteWebDriver.getSessionId().toString();
  }

  public EnvironmentSettings getEnvironmentSettings() {
    return settings;
  }

  public RemoteWebDriver findDriverSessionWithName(String sessionName) {
    return driver.getDriversMap().get(sessionName);
  }

  /**
   * Records the current session against the suite, case or environment result and tells the
   * cloud it started.
   */
  public void storeSessionDetails(DriverSessionType sessionType, Long resultId) {
    new TestPlanResultSessionService().populateSessionDetails(sessionType, resultId);
    new TestPlanResultSessionCommunicationService().startTestPlanResultSession();
  }

  public void endSession() throws TestEngineException {
    log.debug("Ending driver session {}", getSessionId());
    try {
      beforeEndSessionActions();
      executionVideoService().stopAndUpload(sessionType, resultId);
      quit(driver == null ? null : driver.getRemoteWebDriver());
    } finally {
      afterEndSessionActions();
    }
  }

  protected void startSession() throws TestEngineException {
    try {
      createDriverSession();
    } catch (IOException | WebDriverException e) {
      throw new TestEngineException(e.getMessage(), e);
    }
    log.info("Created driver session {}", getSessionId());
    afterSessionCreateActions();
  }

  protected void afterSessionCreateActions() throws TestEngineException {
    restartDriverSession = Boolean.FALSE;
  }

  protected void beforeEndSessionActions() {
  }

  /**
   * Quits the named sessions still open and releases the current manager, so the next runner
   * level opens a fresh session.
   */
  protected void afterEndSessionActions() {
    if (driver != null) {
      driver.getDriversMap().values().forEach(this::quit);
      driver.getDriversMap().clear();
    }
    if (getDriverManager() == this) {
      clearAllThreadLocals();
    }
  }

  private void restartSession() {
    log.info("Restarting driver session {}", getSessionId());
    restartDriverSession = Boolean.FALSE;
    quit(driver == null ? null : driver.getRemoteWebDriver());
    try {
      startSession();
      restart = true;
      restartSessionId = getSessionId();
    } catch (Exception e) {
      log.error("Failed to restart driver session {}", e.getMessage(), e);
    }
  }

  private static ExecutionVideoService executionVideoService() {
    return TestDeviceRunner.getApplicationContext().getBean(ExecutionVideoService.class);
  }

  private void quit(RemoteWebDriver remoteWebDriver) {
    if (remoteWebDriver == null) {
      return;
    }
    try {
      remoteWebDriver.quit();
    } catch (Exception e) {
      log.warn("Failed to quit driver session {}", e.getMessage());
    }
  }
}
