/*
 * Jackson-mapped metadata of a step result; NON_NULL inclusion drops every unset field from the
 * JSON. headerRuntimeData and bodyRuntimeData are org.json JSONObjects, so they go through the
 * project's JSONObject serializer and deserializer pair instead of plain bean mapping.
 */
package com.draralio.testengine.dto;

import com.draralio.testengine.deserialize.JSONObjectDeserialize;
import com.draralio.testengine.deserialize.JSONObjectSerializer;
import com.draralio.testengine.entity.ViewPortRect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Map;

import lombok.Data;

import org.json.JSONObject;

/**
 * Metadata of a step result as uploaded: loop data, logs, runtime data and the step itself.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class StepResultMetadataDTO {
  private String output;
  private Map<Object, Object> functionStepResultMetadata;
  private Map<Object, Object> snippetResultMetadata;
  /**
   * The for loop and the while loop share the same metadata type.
   */
  private StepResultForLoopMetadataDTO forLoop;
  private StepResultForLoopMetadataDTO whileLoop;
  private String log;
  @JsonSerialize(using = JSONObjectSerializer.class)
  @JsonDeserialize(using = JSONObjectDeserialize.class)
  private JSONObject headerRuntimeData;
  @JsonSerialize(using = JSONObjectSerializer.class)
  @JsonDeserialize(using = JSONObjectDeserialize.class)
  private JSONObject bodyRuntimeData;
  private StepResultMetadataTestStepDTO testStep;
  private ViewPortRect viewPortRect;
  /**
   * These are plain string pairs, unlike the JSONObject runtime data above.
   */
  private Map<String, String> runtimeData;
}
