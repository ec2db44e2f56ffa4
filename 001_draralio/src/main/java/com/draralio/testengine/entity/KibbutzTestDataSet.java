package com.draralio.testengine.entity;

import com.draralio.testengine.deserialize.JSONObjectDeserialize;
import com.draralio.testengine.deserialize.JSONObjectSerializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import lombok.Data;

import org.json.JSONObject;

/**
 * A test data set handed to an add-on step, with its parameter values.
 */
@Data
public class KibbutzTestDataSet {
  private Long id;
  private String name;
  @JsonSerialize(using = JSONObjectSerializer.class)
  @JsonDeserialize(using = JSONObjectDeserialize.class)
  private JSONObject params;
}
