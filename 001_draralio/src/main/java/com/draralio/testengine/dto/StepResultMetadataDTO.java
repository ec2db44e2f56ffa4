package com.draralio.testengine.dto;

import com.draralio.testengine.entity.ViewPortRect;

import java.util.Map;

import lombok.Data;

import org.json.JSONObject;

@Data
public class StepResultMetadataDTO {
  private String output;
  private Map<Object, Object> functionStepResultMetadata;
  private Map<Object, Object> snippetResultMetadata;
  private StepResultForLoopMetadataDTO forLoop;
  private StepResultForLoopMetadataDTO whileLoop;
  private String log;
  private JSONObject headerRuntimeData;
  private JSONObject bodyRuntimeData;
  private StepResultMetadataTestStepDTO testStep;
  private ViewPortRect viewPortRect;
  private Map<String, String> runtimeData;
}
