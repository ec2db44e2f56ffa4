package com.draralio.testengine.drivers;

import com.draralio.testengine.drivers.mobile.IosDriver;
import com.draralio.testengine.drivers.mockproxy.IOSRealDeviceProxyConfigurator;
import com.draralio.testengine.drivers.mockproxy.IOSSimulatorProxyConfigurator;
import com.draralio.testengine.drivers.mockproxy.MockProxyManager;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.net.MalformedURLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.collections.MapUtils;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Driver manager for native iOS sessions; it also stores per-device WebDriverAgent, MJPEG and
 * derived data settings in static maps.
 */
@Log4j2
public class IOSNativeDriverManager extends DriverManager {

  IOSNativeDriverManager() {
    // Hidden constructor
  }

  @Override
  protected RemoteWebDriver createDriverSession() throws TestEngineException, MalformedURLException {
    IosDriver iosDriver = new IosDriver();
    this.setDriver(iosDriver);
    return this.getDriver().createSession();
  }

  @Override
  protected void afterSessionCreateActions() throws TestEngineException {
    super.afterSessionCreateActions();
    ExecutionLabType labType = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionLabType();
    // Proxy setup only applies to Hybrid labs that have mock headers and a positive proxy port.
    if (labType != ExecutionLabType.Hybrid) {
      return;
    }
    Map<String, String> mockHeaders = TestDeviceRunner.getRunnerEnvironmentEntity()
        .getEnvSettings().getMockServerHeaders();
    if (MapUtils.isEmpty(mockHeaders)) {
      return;
    }
    int proxyPort = MockProxyManager.getOrStart(mockHeaders);
    // A port of zero or less means no proxy could be obtained, so device setup is skipped.
    if (proxyPort <= 0) {
      return;
    }
    // A null isEmulator value is treated as a real device.
    if (Boolean.TRUE.equals(this.getSettings().getIsEmulator())) {
      IOSSimulatorProxyConfigurator.setup(this.getDriver().getRemoteWebDriver(), proxyPort);
    } else {
      IOSRealDeviceProxyConfigurator.setup(this.getSettings().getDeviceUniqueId(), proxyPort);
    }
  }

  @Override
  protected void beforeEndSessionActions() {
    super.beforeEndSessionActions();
    ExecutionLabType labType = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionLabType();
    if (labType != ExecutionLabType.Hybrid) {
      return;
    }
    Map<String, String> mockHeaders = TestDeviceRunner.getRunnerEnvironmentEntity()
        .getEnvSettings().getMockServerHeaders();
    if (MapUtils.isEmpty(mockHeaders)) {
      return;
    }
    // Teardown uses the same branch conditions as setup, apart from the port check; the simulator
    // path skips teardown when there is no driver.
    if (Boolean.TRUE.equals(this.getSettings().getIsEmulator())) {
      RemoteWebDriver driver = this.getDriver() != null
          ? this.getDriver().getRemoteWebDriver() : null;
      if (driver != null) {
        IOSSimulatorProxyConfigurator.teardown(driver);
      }
    } else {
      IOSRealDeviceProxyConfigurator.teardown(this.getSettings().getDeviceUniqueId());
    }
  }

  // Per-device WebDriverAgent port storage
  private static final Map<String, Integer> wdaPortMap = new ConcurrentHashMap<>();
  // Per-device MJPEG stream port storage
  private static final Map<String, Integer> mjpegPortMap = new ConcurrentHashMap<>();
  // Simulator MJPEG ports are taken from [9100, 9200).
  private static final int SIMULATOR_MJPEG_PORT_BASE = 9100;
  private static final int SIMULATOR_MJPEG_PORT_RANGE = 100;

  // Per-device derived data path storage
  private static final Map<String, String> derivedDataPathMap = new ConcurrentHashMap<>();

  /**
   * Sets the WebDriverAgent port for a specific device UUID.
   *
   * @param deviceUniqueId Device unique identifier
   * @param port WebDriverAgent port number
   */
  public static void setWdaPortForDevice(String deviceUniqueId, int port) {
    wdaPortMap.put(deviceUniqueId, port);
  }

  /**
   * Gets the WebDriverAgent port for a specific device UUID.
   *
   * @param deviceUniqueId Device unique identifier
   * @return WebDriverAgent port number, or 8100 (default) if not found
   */
  public static int getWdaPortForDevice(String deviceUniqueId) {
    // If no port has been set, 8100 is returned.
    return wdaPortMap.getOrDefault(deviceUniqueId, 8100);
  }

  /**
   * Sets the MJPEG stream port for a specific device UUID.
   *
   * @param deviceUniqueId Device unique identifier
   * @param port MJPEG stream port number
   */
  public static void setMjpegPortForDevice(String deviceUniqueId, int port) {
    mjpegPortMap.put(deviceUniqueId, port);
  }

  /**
   * Gets the MJPEG stream port for a specific device UUID.
   *
   * @param deviceUniqueId Device unique identifier
   * @return MJPEG stream port number, or 0 if not found
   */
  public static int getMjpegPortForDevice(String deviceUniqueId) {
    // A return of 0 means no MJPEG port has been recorded for this device.
    return mjpegPortMap.getOrDefault(deviceUniqueId, 0);
  }

  /**
   * Assigns (and remembers) a deterministic port for the simulator MJPEG screenshot
   * server keyed by device UUID. The same UUID always maps to the same port.
   *
   * @param deviceUniqueId simulator UDID
   * @return assigned port in the range [SIMULATOR_MJPEG_PORT_BASE, +RANGE)
   */
  public static int assignSimulatorMjpegPort(String deviceUniqueId) {
    // The port is derived from a hash, so two UDIDs can share a port; with a range of 100, a hash
    // of 250 maps to 9150.
    int port = simulatorMjpegPort(deviceUniqueId);
    mjpegPortMap.put(deviceUniqueId, port);
    return port;
  }

  // Maps the device UUID hash onto the simulator MJPEG port range.
  private static int simulatorMjpegPort(String deviceUniqueId) {
    // floorMod keeps the result in [0, RANGE) for negative + INT_MIN hashCodes.
    return SIMULATOR_MJPEG_PORT_BASE + Math.floorMod(deviceUniqueId.hashCode(), SIMULATOR_MJPEG_PORT_RANGE);
  }

  /**
   * Sets the derived data path for a specific device.
   *
   * @param deviceUniqueId Device unique identifier
   * @param derivedDataPath Path to the xcodebuild derived data directory
   */
  public static void setDerivedDataPathForDevice(String deviceUniqueId, String derivedDataPath) {
    derivedDataPathMap.put(deviceUniqueId, derivedDataPath);
  }

  /**
   * Gets the derived data path for a specific device.
   *
   * @param deviceUniqueId Device unique identifier
   * @return Derived data path, or null if not found
   */
  public static String getDerivedDataPathForDevice(String deviceUniqueId) {
    return derivedDataPathMap.get(deviceUniqueId);
  }
}
