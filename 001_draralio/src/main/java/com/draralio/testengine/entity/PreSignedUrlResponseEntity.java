package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.ToString;

/**
 * A pre-signed URL for a storage path.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PreSignedUrlResponseEntity {
  private String path;
  @ToString.Exclude
  private String preSignedUrl;
}
