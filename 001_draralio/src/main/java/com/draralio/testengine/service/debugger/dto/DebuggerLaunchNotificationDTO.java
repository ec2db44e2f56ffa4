/*
 * Launch message for a debugging session, carrying fixed identity and mode fields plus per-run
 * target details.
 */
package com.draralio.testengine.service.debugger.dto;

import lombok.Data;

@Data
public class DebuggerLaunchNotificationDTO {
  private final String from = "draralio_web";
  private final String type = "ts_1";
  private final String content = "Start Recording";
  private final Boolean isCloudFlag = false;
  private final Boolean isDebugMode = true;
  private String serverUrl;
  private Long testCaseId;
  private Long versionId;
  private Long projectId;
  private String applicationType;
  private Boolean isNewUI;

}
