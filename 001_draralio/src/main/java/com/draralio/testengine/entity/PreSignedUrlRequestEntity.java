package com.draralio.testengine.entity;

import lombok.Data;

/**
 * Asks for a pre-signed URL to a storage path, for READ or WRITE access.
 */
@Data
public class PreSignedUrlRequestEntity {
  private String path;
  private String storageAccessLevel;
}
