package com.draralio.testengine.entity;

import java.util.Map;

import lombok.Data;

import org.json.JSONObject;

@Data
public class StepResultMetadataEntity {
  private Long id;
  private String action;
  private Boolean hasPassword;
  private String testDataType;
  private String attribute;
  private StepDetails stepDetails;
  private JSONObject additionalData;
  private Long preRequisite;
  private StepResultForLoopMetadataEntity forLoop;
  private StepResultForLoopMetadataEntity whileLoop;
  private String log;
  private String output;
  private Map<String, String> runtimeData;
  private JSONObject headerRuntimeData;
  private JSONObject bodyRuntimeData;
  private Map<Object, Object> functionStepResultMetadata;
  private Map<Object, Object> snippetResultMetadata;
  private TestCaseStepEntity testStep;
  private ViewPortRect viewPortRect;
}
