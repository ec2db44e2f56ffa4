package com.draralio.testengine.entity;

import lombok.Data;

@Data
public class KibbutzTestStepTestData {
  private TestDataType type;
  private String value;
}
