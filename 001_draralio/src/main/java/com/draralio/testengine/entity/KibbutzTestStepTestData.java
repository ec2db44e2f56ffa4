package com.draralio.testengine.entity;

import lombok.Data;

/**
 * A test data value handed to an add-on step.
 */
@Data
public class KibbutzTestStepTestData {
  private TestDataType type;
  private String value;
}
