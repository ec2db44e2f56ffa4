/*
 * Lombok @Data gives each field getters, setters, equals and toString.
 */
package com.draralio.kibbutzrunner.request;

import lombok.Data;

/**
 * An environment variable.
 */
@Data
public class VariableEntityRequest {
  private String key;
  private String value;
  private Boolean isEncrypted;
}
