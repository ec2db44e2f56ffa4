package com.draralio.testengine.entity;

import lombok.Data;

/**
 * Reference image of an image locator and which match on the screen to use.
 */
@Data
public class ImageLocatorEntity {
  private String elementScreenshotPresignedUrl;
  private Integer imageLocatorOccurence;
}
