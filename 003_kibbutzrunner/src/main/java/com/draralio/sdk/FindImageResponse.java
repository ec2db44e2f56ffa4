package com.draralio.sdk;

import java.util.Map;

import lombok.Data;

/**
 * Where a reference image was found in a screenshot.
 */
@Data
public class FindImageResponse {
  private Boolean isFound;
  private Integer x1;
  private Integer y1;
  private Integer x2;
  private Integer y2;
  /** Extra facts the engine adds, e.g. "devicePixelRatio". */
  private Map<String, Object> additionalData;
}
