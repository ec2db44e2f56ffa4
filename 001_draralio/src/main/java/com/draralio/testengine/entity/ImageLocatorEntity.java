package com.draralio.testengine.entity;

import lombok.Data;

@Data
public class ImageLocatorEntity {
  private String elementScreenshotPresignedUrl;
  private Integer imageLocatorOccurence;
}
