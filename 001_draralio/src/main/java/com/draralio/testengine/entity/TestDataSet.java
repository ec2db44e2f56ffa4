/*
 * Pairs a name with one JSON object of values. Lombok @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.draralio.testengine.entity;

import com.draralio.testengine.deserialize.JSONObjectDeserialize;
import com.draralio.testengine.deserialize.JSONObjectSerializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import lombok.Data;

import org.json.JSONObject;

/**
 * A named set of test data values.
 */
@Data
public class TestDataSet {
  private String name;
  /**
   * Jackson reads and writes this field through the project's serializer pair instead of its
   * default bean handling.
   */
  @JsonSerialize(using = JSONObjectSerializer.class)
  @JsonDeserialize(using = JSONObjectDeserialize.class)
  private JSONObject data;
}
