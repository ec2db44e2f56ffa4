/*
 * Lombok data holder that each TestCaseStepResult creates when it is built. Its three org.json
 * JSONObject fields are written and read through the custom JSONObjectSerializer and
 * JSONObjectDeserialize classes, so Jackson does not treat them as beans. Every other field maps
 * by name.
 */
package com.draralio.testengine.entity;

import com.draralio.testengine.deserialize.JSONObjectDeserialize;
import com.draralio.testengine.deserialize.JSONObjectSerializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Map;

import lombok.Data;

import org.json.JSONObject;

/**
 * Metadata of a step result: the step run, loop data, logs and runtime data.
 */
@Data
public class StepResultMetadataEntity {
  private Long id;
  private String action;
  private Boolean hasPassword;
  private String testDataType;
  private String attribute;
  private StepDetails stepDetails;
  @JsonSerialize(using = JSONObjectSerializer.class)
  @JsonDeserialize(using = JSONObjectDeserialize.class)
  private JSONObject additionalData;
  private Long preRequisite;
  /**
   * forLoop and whileLoop share one type, so a reader tells them apart only by the field they sit
   * in.
   */
  private StepResultForLoopMetadataEntity forLoop;
  private StepResultForLoopMetadataEntity whileLoop;
  private String log;
  private String output;
  /**
   * Plain string map, unlike the header and body runtime data below, which are JSONObjects.
   */
  private Map<String, String> runtimeData;
  @JsonSerialize(using = JSONObjectSerializer.class)
  @JsonDeserialize(using = JSONObjectDeserialize.class)
  private JSONObject headerRuntimeData;
  @JsonSerialize(using = JSONObjectSerializer.class)
  @JsonDeserialize(using = JSONObjectDeserialize.class)
  private JSONObject bodyRuntimeData;
  /**
   * Both metadata maps have Object keys and values, so readers must cast what they take out.
   */
  private Map<Object, Object> functionStepResultMetadata;
  private Map<Object, Object> snippetResultMetadata;
  /**
   * Carries the whole step entity, separate from the stepDetails above.
   */
  private TestCaseStepEntity testStep;
  private ViewPortRect viewPortRect;
}
