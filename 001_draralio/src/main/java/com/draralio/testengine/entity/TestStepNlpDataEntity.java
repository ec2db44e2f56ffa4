package com.draralio.testengine.entity;

import lombok.Data;

/**
 * One test data value of a step: its type, value and data generator.
 */
@Data
public class TestStepNlpDataEntity {
  private Boolean isEncrypted;
  private String type;
  private String value;
  private TestDataFunctionEntity testDataFunction;
}
