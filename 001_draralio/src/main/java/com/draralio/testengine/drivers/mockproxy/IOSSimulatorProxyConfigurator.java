package com.draralio.testengine.drivers.mockproxy;

import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Configures the iOS simulator to route HTTP traffic through the mock proxy using the
 * {@code mobile: setSimulatorProxy} script.
 *
 * <p>The proxy lifecycle is owned by {@link MockProxyManager}.
 */
@Log4j2
public class IOSSimulatorProxyConfigurator {

  // Track per-thread state so teardown can't undo another device's setup.
  private static final ThreadLocal<Boolean> proxyConfigured = new ThreadLocal<>();

  private IOSSimulatorProxyConfigurator() {}

  /**
   * Configures the iOS simulator's proxy to the mock proxy on the given port.
   * Assumes the proxy is already running.
   *
   * @param driver the driver of the simulator session
   * @param proxyPort local port the mock proxy is listening on
   */
  public static void setup(RemoteWebDriver driver, int proxyPort) {
    try {
      driver.executeScript(
          "mobile: setSimulatorProxy",
          Map.of("proxyType", "manual", "httpProxy", "localhost", "httpProxyPort", proxyPort));
      // Set only after the script returns without throwing, so a failed setup makes teardown a
      // no-op.
      proxyConfigured.set(true);
      log.debug("iOS simulator proxy configured to localhost:{}", proxyPort);
    } catch (Exception e) {
      log.warn("Failed to configure iOS simulator proxy: {}", e.getMessage());
    }
  }

  /**
   * Restores the iOS simulator's proxy to direct.
   * Safe to call multiple times and from any teardown path.
   *
   * @param driver RemoteWebDriver — the driver the device was configured on
   */
  public static void teardown(RemoteWebDriver driver) {
    // Skips the driver call when setup never succeeded on this thread, so another session's
    // simulator is not reset.
    if (!Boolean.TRUE.equals(proxyConfigured.get())) {
      return;
    }
    try {
      driver.executeScript("mobile: setSimulatorProxy", Map.of("proxyType", "direct"));
      log.debug("iOS simulator proxy cleared");
    } catch (Exception e) {
      log.warn("Failed to clear iOS simulator proxy: {}", e.getMessage());
    } finally {
      // Cleared even if the script throws, so repeated teardowns make at most one attempt.
      proxyConfigured.remove();
    }
  }
}
