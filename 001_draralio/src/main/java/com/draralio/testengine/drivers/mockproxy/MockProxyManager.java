package com.draralio.testengine.drivers.mockproxy;

import java.util.Map;

import lombok.extern.log4j.Log4j2;

/**
 * Owns the lifecycle of the mock proxy for the current runner thread.
 * Driver-specific configurators call {@link #getOrStart} instead of managing proxy
 * lifecycle themselves, so only one proxy is started per thread.
 */
@Log4j2
public class MockProxyManager {

  // One proxy per runner thread, started lazily on the first call to getOrStart.
  private static final ThreadLocal<Integer> proxyPort = new ThreadLocal<>();

  private MockProxyManager() {}

  /**
   * Returns the port of the running mock proxy, starting it if not already running.
   * Subsequent calls on the same thread reuse the existing proxy. Returns 0 if startup fails.
   */
  public static int getOrStart(Map<String, String> mockServerHeaders) {
    Integer port = proxyPort.get();
    // A stored 0 from a failed start is not reused, so the next call tries to start again.
    if (port != null && port > 0) {
      log.debug("Reusing existing mock proxy on port {}", port);
      return port;
    }
    int newPort = MockProxyService.startProxy(mockServerHeaders);
    // Stores the port even when it is 0; the check above makes that a retry on the next call, not
    // a cached failure.
    proxyPort.set(newPort);
    return newPort;
  }

  /**
   * Stops the running proxy (if any) and clears the thread-local.
   * Safe to call multiple times — safe to call when no proxy was started.
   */
  public static void stopIfRunning() {
    Integer port = proxyPort.get();
    if (port != null && port > 0) {
      // Stopped only for a positive port; 0 means startup failed and there is nothing to stop.
      MockProxyService.stopProxy(port);
    }
    // Always cleared, so the next getOrStart on this thread starts a new proxy.
    proxyPort.remove();
  }
}
