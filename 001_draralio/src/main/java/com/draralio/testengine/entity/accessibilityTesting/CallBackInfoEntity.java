package com.draralio.testengine.entity.accessibilityTesting;

import java.util.Map;

import lombok.Data;

/**
 * Where an accessibility test reports back, and the metadata to send with it.
 */
@Data
public class CallBackInfoEntity {
  private String callbackUrl;
  private Map<String, String> metadata;
}
