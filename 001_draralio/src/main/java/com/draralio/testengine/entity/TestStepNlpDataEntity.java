package com.draralio.testengine.entity;

import lombok.Data;

@Data
public class TestStepNlpDataEntity {
  private Boolean isEncrypted;
  private TestStepType type;
  private String value;
  private TestDataFunctionEntity testDataFunction;
}
