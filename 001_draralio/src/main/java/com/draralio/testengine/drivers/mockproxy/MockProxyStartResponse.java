/*
 * Reply to the start call; only port is read, and an absent port stays 0, which callers treat as
 * not started.
 */
package com.draralio.testengine.drivers.mockproxy;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class MockProxyStartResponse {
  @JsonProperty("port")
  private int port;
  @JsonProperty("proxy_address")
  private String proxyAddress;
}
