package com.draralio.testengine.drivers.mockproxy;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import lombok.extern.log4j.Log4j2;

/**
 * Starts and stops the mock-header proxy via the local agent starter.
 */
@Log4j2
public class MockProxyService {

  /**
   * Resolved once at class load; later changes to agent.properties are not seen.
   */
  private static final String AGENT_STARTER_BASE = resolveAgentStarterBaseUrl();

  private MockProxyService() {}

  /**
   * Starts the proxy through the agent starter.
   *
   * @param mockServerHeaders headers sent with the start request
   * @return the port the proxy started on, or 0 if startup failed
   */
  public static int startProxy(Map<String, String> mockServerHeaders) {
    try {
      MockProxyStartRequest request = new MockProxyStartRequest(mockServerHeaders);
      HttpResponse<MockProxyStartResponse> response = TestDeviceRunner.getHttpClient().post(
          AGENT_STARTER_BASE + "/mock-proxy/start",
          request,
          new TypeReference<MockProxyStartResponse>() {});

      // Only 200 counts as success; any other status returns 0, the value callers read as failure.
      if (response.getStatusCode() == 200) {
        // A 200 body without a port field gives 0 here, which callers also treat as failure.
        int port = response.getResponseEntity().getPort();
        log.info("Mock proxy started on port {}", port);
        return port;
      } else {
        log.warn("Mock proxy start returned status {}: {}", response.getStatusCode(), response.getResponseText());
      }
    } catch (Exception e) {
      log.error("Failed to start mock proxy: {}", e.getMessage());
    }
    return 0;
  }

  /**
   * Stops the proxy running on the given port.
   * Safe to call with port=0 (no-op).
   */
  public static void stopProxy(int port) {
    // Ports of 0 or below come from a failed start and are ignored.
    if (port <= 0) {
      return;
    }
    try {
      TestDeviceRunner.getHttpClient().post(
          AGENT_STARTER_BASE + "/mock-proxy/stop",
          Map.of("port", port),
          new TypeReference<Object>() {});
      // Logged after any non-throwing post; the response status is not checked.
      log.info("Mock proxy stopped on port {}", port);
    } catch (Exception e) {
      log.error("Failed to stop mock proxy on port {}: {}", port, e.getMessage());
    }
  }

  private static String resolveAgentStarterBaseUrl() {
    Properties props = new Properties();
    try (InputStream is = MockProxyService.class.getClassLoader().getResourceAsStream("agent.properties")) {
      if (is != null) {
        props.load(is);
        String port = props.getProperty("agent.starter.https.port", "8585");
        return "https://local.proxyhost.example:" + port;
      }
    } catch (Exception e) {
      log.warn("Could not read agent.properties for agent starter URL, using default");
    }
    // Used both when the resource is missing and when reading it fails.
    return "https://local.proxyhost.example:8585";
  }
}
