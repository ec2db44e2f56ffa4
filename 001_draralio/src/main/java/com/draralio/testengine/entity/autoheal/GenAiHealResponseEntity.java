package com.draralio.testengine.entity.autoheal;

import com.draralio.testengine.enums.LocatorQuality;
import com.draralio.testengine.enums.LocatorSource;
import com.draralio.testengine.enums.LocatorStrategy;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * Answer of the generative heal: an outcome, a primary locator and backups.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class GenAiHealResponseEntity {
  private Output output;

  @Data
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Output {
    private String outcome;
    private String response;
    private Locator primaryLocator;
    private List<Locator> backups;
  }

  @Data
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Locator {
    private String type;
    private String value;
    private LocatorSource source;
    private LocatorQuality codeNavQuality;
    private LocatorStrategy locatorStrategy;
  }

  /**
   * A shadow or frame host on the way to the element; its details are not read.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class HostElement {
  }
}
