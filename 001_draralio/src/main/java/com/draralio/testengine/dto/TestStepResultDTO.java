/*
 * A Jackson-mapped step result. With NON_NULL inclusion every null field is left out of the JSON,
 * so a result sends only what was set. It ties a step to its test case, step group, parent and
 * retry results through ids and uuids, and it carries the outcome, timing, artifact file names,
 * loop flags and healing data.
 */
package com.draralio.testengine.dto;

import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.ForLoopConditionsEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.SelfHealMetaData;
import com.draralio.testengine.entity.StepResultType;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * A step result as uploaded to the cloud; built from a TestCaseStepResult by TestStepResultMapper.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TestStepResultDTO {
  private TestCaseResult testCaseResult;
  private StepResultType resultType;
  private Long envRunId;
  private String parentResultUuid;
  private String stepGroupResultUuid;
  private Long testCaseResultId;
  private Long stepGroupHostCaseResultId;
  private Long stepGroupTestCaseResultId;
  private Boolean isStepGroupDataDriven;
  private ResultConstant result;
  private ResultConstant conditionalResult;
  private Integer errorCode;
  private String errorType;
  private String message;
  private Long duration;
  private String screenshotName;
  private String pageScreenshotName;
  private String elementScreenshotName;
  private String pageSourceName;
  private String elementSourceName;
  private String webDriverException;
  private Boolean skipExe;
  private String skipMessage;
  private Boolean isConditionSuccess;
  /**
   * Iteration is a String, not a number, so it is sent as quoted text.
   */
  private String iteration;
  private String testDataProfileName;
  private Long testDataId;
  private Integer index;
  private String rootMsg;
  private Integer retriedCount;
  private Long retryParentId;
  private Integer retryCount;
  private String kibbutzNlpLogs;
  private SelfHealMetaData selfHealMetadata;
  /**
   * The nested metadata is itself NON_NULL, so its unset parts are dropped too.
   */
  private StepResultMetadataDTO metadata;
  private ExecutionSettingEntity executionSettingEntity;
  private ForLoopConditionsEntity forLoopConditions;
  private Boolean isBreakLoop;
  private Boolean isContinueLoop;
  private Boolean skipDebug;
  private Boolean isSkipOverStep;
  private Long apiStepResultId;
  private String debugRetryParentUuid;
  private String uuid;
  private Integer position;
  private String stepNumber;
  private Integer indent;
  private String screenshotFileName;
  private Boolean isEligibleForDebug;
  /**
   * The JSON key follows this field's spelling, so renaming the field would change what the
   * receiver reads.
   */
  private Boolean isElgibleForHighlight;
  private Timestamp startTime;
  private Timestamp endTime;
  private Boolean isGlobalTimeOutApplied;
  /**
   * This is the only primitive field: NON_NULL never omits it, so it is sent as false when it is
   * unset.
   */
  private boolean stepGroupMajorStepFailure;
  /**
   * Maps and lists are omitted only when null; an empty map is still sent as {}.
   */
  private Map<String, String> kibbutzTDFLogs;
  private AutoHealedStepResultDTO autoHealMetadata;
  private String pageSource;
  private Map<String, SelfHealMetaData> kibbutzSelfHealMetadata;
  private Map<String, ElementPropertiesEntity> fieldDefinitionDetails;
  private Map<String, TestDataPropertiesEntity> testDataDetails;
  private List<Map<String, Integer>> elementPositions;
}
