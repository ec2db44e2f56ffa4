package com.draralio.testengine.drivers.mockproxy;

import com.draralio.testengine.utilities.AdbUtil;

import java.util.Arrays;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Routes Android device traffic through the mock proxy. The device's OS proxy is pointed at
 * localhost:&lt;port&gt; via an ADB reverse port-forward and a global HTTP-proxy setting.
 *
 * <p>The proxy lifecycle is owned by {@link MockProxyManager}; this class only wires the device to
 * whatever port the proxy is running on.
 */
@Log4j2
public class AndroidMockProxyConfigurator {

  // Track ports configured per thread so teardown can't undo another device's setup.
  private static final ThreadLocal<Integer> configuredPort = new ThreadLocal<>();

  private AndroidMockProxyConfigurator() {}

  /**
   * Starts (or reuses) the mock proxy and routes this device's traffic through it.
   *
   * @param mockServerHeaders headers passed to the mock proxy on start
   */
  public static void setup(Map<String, String> mockServerHeaders) {
    try {
      int port = MockProxyManager.getOrStart(mockServerHeaders);
      // A non-positive port means the proxy failed to start; the device is left untouched and
      // nothing is recorded, so teardown stays a no-op.
      if (port <= 0) {
        return;
      }
      // Reverse-forward the proxy port from the host to the emulator/device.
      runAdb("reverse", "tcp:" + port, "tcp:" + port);
      // Point the device's global HTTP proxy at the forwarded localhost port.
      runAdb("shell", "settings", "put", "global", "http_proxy", "127.0.0.1:" + port);
      // Recorded only after both adb calls return, so teardown removes only a forward this thread
      // set up.
      configuredPort.set(port);
      log.debug("Android device proxy configured to 127.0.0.1:{} via adb reverse", port);
    } catch (Exception e) {
      // Non-fatal: the failure is only logged.
      log.warn("Failed to configure Android device proxy: {}", e.getMessage());
    }
  }

  /**
   * Clears the device proxy settings and the ADB reverse port-forward. Safe to call multiple times
   * and from any teardown path. Does nothing if setup never succeeded on this thread.
   */
  public static void teardown() {
    Integer port = configuredPort.get();
    if (port == null || port <= 0) {
      return;
    }
    try {
      // ":0" (host blank, port 0) disables the HTTP proxy.
      runAdb("shell", "settings", "put", "global", "http_proxy", ":0");
      runAdb("reverse", "--remove", "tcp:" + port);
      log.debug("Android device proxy cleared for port {}", port);
    } catch (Exception e) {
      log.warn("Failed to clear Android device proxy: {}", e.getMessage());
    } finally {
      // Cleared even when adb fails, so a second teardown does not retry against a possibly reused
      // port.
      configuredPort.remove();
    }
  }

  /**
   * A non-zero adb exit is only logged, never thrown, so callers treat it as success.
   */
  private static void runAdb(String... args) throws Exception {
    String adbPath = AdbUtil.getAdbFile().getPath();
    // Prepends the adb binary path, e.g. {"reverse","tcp:8080","tcp:8080"} becomes
    // {adb,"reverse","tcp:8080","tcp:8080"}.
    String[] command = (String[]) ArrayUtils.addFirst(args, adbPath);
    log.debug("Running adb command: {}", Arrays.toString(command));
    ProcessBuilder pb = new ProcessBuilder(command);
    // Merged output is never read; a command writing more than the pipe buffer could block
    // waitFor.
    pb.redirectErrorStream(true);
    Process process = pb.start();
    int exitCode = process.waitFor();
    if (exitCode != 0) {
      log.warn("adb {} exited with code {}", Arrays.toString(args), exitCode);
    }
  }
}
