/*
 * JSON body that MockProxyService.startProxy posts to start the proxy; the constructor sets only
 * the headers, leaving both snake_case flags at their true defaults.
 */
package com.draralio.testengine.drivers.mockproxy;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Data;

@Data
public class MockProxyStartRequest {
  @JsonProperty("mock_server_headers")
  private Map<String, String> mockServerHeaders;

  @JsonProperty("fallback_enabled")
  private boolean fallbackEnabled = true;

  @JsonProperty("mitm_enabled")
  private boolean mitmEnabled = true;

  public MockProxyStartRequest(Map<String, String> mockServerHeaders) {
    this.mockServerHeaders = mockServerHeaders;
  }
}
