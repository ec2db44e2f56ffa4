package com.draralio.testengine.entity;

import com.draralio.testengine.drivers.WebDriverCapability;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * Where and how to open a remote driver session: server URL, capabilities, grid login and tunnel.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class WebDriverSettingsDTO {
  private String webDriverServerUrl;
  private List<WebDriverCapability> webDriverCapabilities = new ArrayList<>();
  private String privateGridUsername;
  @ToString.Exclude
  private String privateGridPassword;
  private String connectTunnelHostname;
  private Integer connectTunnelPort;
}
