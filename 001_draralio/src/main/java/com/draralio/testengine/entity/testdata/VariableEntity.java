package com.draralio.testengine.entity.testdata;

import lombok.Data;

/**
 * A named variable of an environment or the tenant's global parameters.
 */
@Data
public class VariableEntity {
  private String key;
  private String value;
  private Boolean isEncrypted;
}
