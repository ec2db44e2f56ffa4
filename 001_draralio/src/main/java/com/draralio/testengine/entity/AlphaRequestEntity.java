package com.draralio.testengine.entity;

import com.draralio.testengine.deserialize.JSONObjectDeserialize;
import com.draralio.testengine.deserialize.JSONObjectSerializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import lombok.Data;

import org.json.JSONObject;

/**
 * Request to the AI generation service: the action name selects the operation, the context holds
 * its input.
 */
@Data
public class AlphaRequestEntity {
  private String action;
  @JsonSerialize(using = JSONObjectSerializer.class)
  @JsonDeserialize(using = JSONObjectDeserialize.class)
  private JSONObject context;
}
