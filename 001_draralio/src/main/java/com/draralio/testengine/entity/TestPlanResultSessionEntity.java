/*
 * Holds plain session fields with accessors generated by Lombok @Data. Unknown properties in
 * incoming JSON are skipped, so extra fields from the cloud do not break reading.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * A driver session of a test plan run, reported to the cloud when it starts and ends.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TestPlanResultSessionEntity {
  private Long resultEntityId;
  private ResultEntityType resultEntityType;
  private Long executionRunId;
  private Long environmentRunId;
  private Long platformDeviceId;
  private String deviceName;
  private String sessionId;
  private String platformAssetsEndpointUrl;
  private Boolean isExecutedOnBackupDevice;
  private Timestamp sessionCreatedOn;
  private Timestamp deviceAllocatedOn;
  private ResultConstant result;
  private String message;
  private Integer errorCode;
  private Boolean failedBeforeStepsExecution;
  /**
   * Starts as an empty mutable map, so entries can be put in without a null check. Deserialized
   * input sets a new map through the setter.
   */
  private Map<String, Object> metaData = new HashMap<>();
}
