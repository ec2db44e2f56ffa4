package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Result record the cloud creates for a step group (or after-test case) run inside a test case.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class StepGroupResultEntity {
  private Long id;
  private Long testCaseResultId;
  private Long stepId;
  private Long parentTestDataId;
  private String testDataSetName;
  private String sessionId;
  private String stepGroupStepResultUuid;
  private StepGroupResultEntity afterTestCaseResultEntity;
}
