package com.draralio.testengine.entity.accessibilityTesting;

import java.util.Map;

import lombok.Data;

@Data
public class CallBackInfoEntity {
  private String callbackUrl;
  private Map<String, String> metadata;
}
