package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.sql.Timestamp;

import lombok.Data;

/**
 * Facts about the run that started this environment: its id, how it was triggered and by whom.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RunMetaData {
  private Long runId;
  private Long testDataId;
  private Boolean isAdHocRun;
  private Boolean isReRun;
  private Timestamp startTime;
  private TriggeredType triggerType;
  private String triggeredByEmail;
}
