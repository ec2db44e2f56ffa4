/*
 * Lombok data holder that TestCaseStepResult and StepResultMetadataEntity each reference. It holds
 * only fields, and Lombok generates their accessors, equals and toString.
 */
package com.draralio.testengine.entity;

import com.draralio.testengine.constants.TestStepConditionType;

import lombok.Data;

/**
 * The stored definition of a step: its action, data map, type, condition and timing.
 */
@Data
public class StepDetails {
  private Long id;
  private String stepDescription;
  private TestStepPriority priority;
  private Integer position;
  private Long preRequisiteStepId;
  private String action;
  private Long testCaseId;
  private Long testComponentId;
  private TestStepDataMapEntity dataMap;
  private String exceptedResult;
  private Integer templateId;
  private Long kibbutzPluginNlpId;
  private TestStepType type;
  private Integer waitTime;
  private Boolean isGlobalTimeoutApplied;
  /**
   * This conditionType comes from the constants package, while TestCaseStepResult uses a
   * ConditionType from this package.
   */
  private TestStepConditionType conditionType;
  private Long parentId;
  private String testDataName;
  private String testDataValue;
  /**
   * Boxed Boolean, so null is distinct from false, and readers must handle all three states.
   */
  private Boolean ignoreStepResult;
  private Integer maxIterations;
  private Integer retriedOrder;
  private Long stepGroupId;
  private Boolean highlightElement;
  private Boolean advancedSmartActionsEnabled;
}
