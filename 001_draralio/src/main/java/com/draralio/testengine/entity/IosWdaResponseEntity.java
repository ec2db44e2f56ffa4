package com.draralio.testengine.entity;

import lombok.Data;
import lombok.ToString;

/**
 * Where the iOS WebDriverAgent build for the device can be downloaded.
 */
@Data
public class IosWdaResponseEntity {
  @ToString.Exclude
  private String wdaPresignedUrl;
}
