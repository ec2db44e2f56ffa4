/*
 * Recursive step result node: children and retries are nested results of the same type, forming a
 * tree.
 */
package com.draralio.testengine.entity;

import java.util.List;

import lombok.Setter;

public class TestStepResultEntity {

  @Setter
  String id;
  @Setter
  Long testCaseStepId;
  @Setter
  List<TestStepResultEntity> childStepResults;
  @Setter
  List<TestStepResultEntity> stepRetryResults;

  public String getId() {
    return id;
  }

  public Long getTestCaseStepId() {
    return testCaseStepId;
  }

  /**
   * Returns the stored list as is, or null if it was never set.
   */
  public List<TestStepResultEntity> getChildStepResults() {
    return childStepResults;
  }

  public List<TestStepResultEntity> getStepRetryResults() {
    return stepRetryResults;
  }
}
