package com.draralio.testengine.entity;

import lombok.Data;

@Data
public class TestStepWhileLoopEntity {
  private Long testDataId;

  // Treats an unset test data id as 0
  public Long getTestDataId() {
    if (testDataId == null) {
      return 0L;
    }
    return testDataId;
  }
}
