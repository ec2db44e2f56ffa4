package com.draralio.testengine.entity;

import java.sql.Timestamp;
import java.util.List;

import lombok.Data;

/**
 * A test case result handed to an add-on step.
 */
@Data
public class KibbutzTestCaseResult {
  private ResultConstant result;
  private Timestamp startTime;
  private Timestamp endTime;
  private List<TestCaseStepResult> testCaseStepResults;
}
