package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.ToString;

/**
 * Upload URL for one page of step results, valid until expiryEpoch (epoch seconds).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class StepResultPresignedUrl {
  @ToString.Exclude
  private String url;
  private Long expiryEpoch;
}
