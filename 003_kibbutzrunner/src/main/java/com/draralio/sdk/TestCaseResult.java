package com.draralio.sdk;

import java.sql.Timestamp;

import lombok.Data;

/**
 * A test case result as an add-on sees it.
 */
@Data
public class TestCaseResult {
  private Long id;
  private Long testCaseId;
  private Long executionResultId;
  private Long environmentResultId;
  private Long suiteId;
  private Boolean isComponent;
  private Long testDataId;
  private Timestamp startTime;
  private Timestamp endTime;
  private Result result;
}
