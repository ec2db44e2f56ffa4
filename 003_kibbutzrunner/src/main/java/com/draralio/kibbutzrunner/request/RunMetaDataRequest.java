package com.draralio.kibbutzrunner.request;

import java.sql.Timestamp;

import com.draralio.kibbutzrunner.enums.TriggeredType;

import lombok.Data;

/**
 * Facts about the run the step belongs to.
 */
@Data
public class RunMetaDataRequest {
  private Long runId;
  private Long testDataId;
  private Boolean isAdHocRun;
  private Timestamp startTime;
  private TriggeredType triggerType;
  private String triggeredByEmail;
}
