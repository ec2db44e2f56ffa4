package com.draralio.testengine.entity.testdata;

import lombok.Data;

@Data
public class VariableEntity {
  private String key;
  private String value;
  private Boolean isEncrypted;
}
