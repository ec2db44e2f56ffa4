/*
 * Holds execution settings as a Lombok @Data bean with generated getters, setters, equals,
 * hashCode and toString. Jackson leaves null fields out of the JSON it writes, and the class is
 * also Java-serializable.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

import lombok.Data;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExecutionSettingEntity implements Serializable {
  private static final long serialVersionUID = -6817650049576085715L;
  private Long id;
  private String name;
  private Integer stepTimeOut;
  private Boolean enforceTimeOut;
  private Integer pageTimeOut;
  private Long appVersionId;
  private String mailList;
  private Screenshot screenshot;
  private ScreenshotMode screenshotMode;
  private Long globalParameters;
  private RecoverAction recoveryAction;
  private OnAbortedAction onAbortedAction;
  private PreRequisiteAction onSuitePreRequisiteFail;
  private PreRequisiteAction onTestcasePreRequisiteFail;
  private RecoverAction onStepPreRequisiteFail;
  /**
   * Defaults to false, so unlike the other fields it is written to JSON unless it is explicitly
   * set to null.
   */
  private Boolean retrySessionCreation = false;
  private Integer retrySessionCreationTimeout;
  private Integer visualTestResultTimeOut;
  private Long salesforceEnvironmentId;
}
