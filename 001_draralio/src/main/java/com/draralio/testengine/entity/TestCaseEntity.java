/*
 * Jackson reads it from JSON and ignores properties it does not know. Lombok's toString also skips
 * the data profile and both upload URLs. getConsiderVisualTest exposes considerVisualTestResult
 * under a second name. Because it is marked @JsonIgnore, serialization writes only
 * considerVisualTestResult and never a second considerVisualTest property.
 */
package com.draralio.testengine.entity;

import com.draralio.testengine.entity.testdata.TestDataProfileEntity;
import com.draralio.testengine.enums.PreRequisiteRunType;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.sql.Timestamp;
import java.util.List;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A test case (or step group) to run, with its steps and the state of its current run. Steps
 * and nested cases are left out of toString.
 */
@Getter
@Setter
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
public class TestCaseEntity {
  private Long id;
  private String testCaseName;
  private Boolean isStepGroup;
  private Long applicationVersionId;
  private Timestamp startTime;
  private Timestamp endTime;
  private Long groupResultId;
  private ResultConstant result;
  private Long testDataId;
  private Integer errorCode;
  private String message;
  private Long phoneNumberId;
  private Long mailBoxId;
  private Boolean considerVisualTestResult;
  private Boolean expectedToFail;
  private Boolean isDataDriven;
  private String testDataSetName;
  private Long preRequisite;
  private Long testCaseResultId;
  private Long dependentPrerequisiteCaseResultId;
  private Integer testDataIndex;
  @ToString.Exclude
  private List<TestCaseStepEntity> testSteps;
  private Long parentTestDataId;
  private String parentIteration;
  private Long testStepId;
  private Boolean hasAfterTest;
  private Boolean isAfterTest;
  @ToString.Exclude
  private TestCaseEntity afterTestCaseEntity;
  private PreRequisiteRunType preRequisiteRunType;
  private AfterTestCaseConfigEntity afterTestCaseConfig;
  private Boolean isIterationEntity;
  private Boolean isLastIteration;
  private String recentNavigatedUrl;
  @ToString.Exclude
  private TestDataProfileEntity testDataProfileEntity;
  /**
   * Left out of toString, so the URL never appears in the string form of this object.
   */
  @ToString.Exclude
  private String executionLogUploadUrl;
  private Long afterTestHostCaseResultId;
  private Long parentId;
  /**
   * A List, so the same step id can appear more than once, unlike etfIgnoredStepIds.
   */
  private List<Long> debugPoints;
  private Long runFromHereStepId;
  private Boolean caseEligbleForHighlight;
  /**
   * A Set, so each step id appears at most once.
   */
  private Set<Long> etfIgnoredStepIds;
  private Boolean isExecutionCompleted;
  @ToString.Exclude
  private String testStepResultsAnalyticsUploadUrl;

  /**
   * Whether the visual test result counts towards the case result; may be null.
   */
  @JsonIgnore
  public Boolean getConsiderVisualTest() {
    // Returns the field unchanged, null included, with no default applied.
    return considerVisualTestResult;
  }
}
