package com.draralio.testengine.entity.autoheal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Answer of the same-element analyzer: whether the candidate is the recorded element, and why.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnalyzerV2Response {
  private Output output;

  @Data
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Output {
    @JsonProperty("same_element")
    private Boolean sameElement;
    private String reasoning;
  }
}
