package com.draralio.testengine.entity;

import com.draralio.testengine.constants.TestStepConditionType;

import java.util.Map;

import lombok.Data;

@Data
public class TestStepDataMapEntity {
  private Object ifConditionExpectedResults;
  private TestStepConditionType conditionType;
  private CustomFunctionStepEntity customStep;
  private ElementEntity uiIdentifier;
  private String fromUiIdentifier;
  private String toUiIdentifier;
  private String attribute;
  private TestStepForLoopEntity forLoop;
  private TestStepWhileLoopEntity whileLoop;
  private String whileCondition;
  private Map<String, TestStepNlpDataEntity> testData;
}
