package com.draralio.testengine.entity;

import com.draralio.testengine.constants.TestStepConditionType;

import java.util.Map;

import lombok.Data;

/**
 * The data a step works on: elements, attribute, test data, custom function and loop settings.
 */
@Data
public class TestStepDataMapEntity {
  private Object ifConditionExpectedResults;
  private TestStepConditionType conditionType;
  private CustomFunctionStepEntity customStep;
  private String uiIdentifier;
  private String fromUiIdentifier;
  private String toUiIdentifier;
  private String attribute;
  private TestStepForLoopEntity forLoop;
  private TestStepWhileLoopEntity whileLoop;
  private String whileCondition;
  private Map<String, TestStepNlpDataEntity> testData;
}
