package com.draralio.kibbutzrunner.request;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

/**
 * One data set; params holds parameter names and values.
 */
@Data
public class KibbutzTestDataSetRequest {
  private Long id;
  private String name;
  /** Sent as the JSON text of the engine's JSONObject. */
  @JsonSerialize(using = ToStringSerializer.class)
  private Object params;
}
