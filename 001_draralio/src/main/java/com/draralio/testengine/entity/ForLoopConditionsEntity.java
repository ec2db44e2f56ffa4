package com.draralio.testengine.entity;

import lombok.Data;

/**
 * Which data sets a for loop iterates over: a test data profile filtered by a condition on two operands.
 */
@Data
public class ForLoopConditionsEntity {
  private Long id;
  private Long testCaseId;
  private Long testStepId;
  private Long testDataProfileId;
  private IterationType iterationType;
  private TestDataType leftParamType;
  private String leftParamValue;
  private Operator operator;
  private String rightParamValue;
  private TestDataType rightParamType;
  private String copiedFrom;
  private Long importedId;
  private String testDataName;
  private Long leftFunctionId;
  private Long rightFunctionId;
  private LoopDataMapEntity leftDataMap;
  private LoopDataMapEntity rightDataMap;
  private TestDataFunctionEntity leftTestDataFunctionEntity;
  private TestDataFunctionEntity rightTestDataFunctionEntity;
}
