package com.draralio.kibbutzrunner.request;

import lombok.Data;

/**
 * A test data value of the step, already resolved by the engine.
 */
@Data
public class TestDataPropertiesRequest {
  private String testDataValue;
}
