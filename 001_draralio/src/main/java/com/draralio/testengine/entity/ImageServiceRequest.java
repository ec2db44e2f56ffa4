package com.draralio.testengine.entity;

import lombok.Data;

/**
 * Request to find a reference image inside a base image.
 */
@Data
public class ImageServiceRequest {
  private String refImage;
  private String baseImagePath;
  private Float threshold;
  private Integer scale;
  private Integer occurrence;
  private Long testCaseResultId;
}
