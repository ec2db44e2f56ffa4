package com.draralio.testengine.entity;

import com.draralio.apiautomator.dto.APIStepResultDTO;

import java.sql.Timestamp;
import java.util.Map;

import lombok.Data;

/**
 * The fields of a step result that are sent apart from the step result pages: ids, outcome,
 * timing, output data and the API step result.
 */
@Data
public class StepResultRelatedFieldsRequestEntity {
  private String uuid;
  private Long testCaseResultId;
  private Long testCaseId;
  private Long testCaseStepId;
  private Long stepGroupId;
  private Long envRunId;
  private ResultConstant result;
  private ResultConstant conditionalResult;
  private String message;
  private String errorType;
  private Timestamp startTime;
  private Timestamp endTime;
  private Long retryParentId;
  private Integer retryCount;
  private String stepGroupResultUuid;
  private Long stepGroupHostCaseResultId;
  private Boolean isConditionSuccess;
  private Long parentId;
  private String parentResultUuid;
  private Long blockId;
  private APIStepResultDTO apiStepResult;
  private StepResultRelatedFieldsStepDetails stepDetails;
  private Map<String, String> outputData;
}
