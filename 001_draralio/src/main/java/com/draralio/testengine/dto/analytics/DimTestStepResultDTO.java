package com.draralio.testengine.dto.analytics;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Analytics DTO for test step result data
 */
@Data
public class DimTestStepResultDTO {
    // Unique UUID for this step result
    @JsonProperty("step_result_uuid")
    private String stepResultUuid;

    @JsonProperty("test_case_step_id")
    private Long testCaseStepId;

    @JsonProperty("test_case_id")
    private Long testCaseId;

    /**
     * The step links to its case through both testCaseId and testCaseResultId; nothing in this
     * class checks that they agree.
     */
    @JsonProperty("test_case_result_id")
    private Long testCaseResultId;

    @JsonProperty("step_group_id")
    private Long stepGroupId;

    /**
     * All id and number fields use boxed types, so an unset value serializes as null rather than
     * 0.
     */
    @JsonProperty("env_run_id")
    private Long envRunId;

    /**
     * Both tenant_tsid and tenant_id are carried as separate strings; neither is derived from the
     * other here.
     */
    @JsonProperty("tenant_tsid")
    private String tenantTsid;

    // Tenant identifier
    @JsonProperty("tenant_id")
    private String tenantId;

    // Step execution result
    @JsonProperty("result_enum")
    private String resultEnum;

    // Conditional execution status
    @JsonProperty("conditional_result_enum")
    private String conditionalResultEnum;

    // Error classification
    @JsonProperty("error_type")
    private String errorType;

    // Human-readable status message
    @JsonProperty("message")
    private String message;

    // Execution start timestamp
    @JsonProperty("start_time")
    private Long startTime;

    // Execution end timestamp
    @JsonProperty("end_time")
    private Long endTime;

    // Execution duration
    @JsonProperty("duration")
    private Long duration;

    // Parent step ID for retry logic
    @JsonProperty("retry_parent_id")
    private Long retryParentId;

    // Number of retry attempts
    @JsonProperty("retry_count")
    private Integer retryCount;

    // Step group host case result ID
    @JsonProperty("step_group_host_case_result_id")
    private Long stepGroupHostCaseResultId;

    // Step group result UUID
    @JsonProperty("step_group_result_uuid")
    private String stepGroupResultUuid;

    // Whether conditional execution was successful
    @JsonProperty("is_condition_success")
    private Boolean isConditionSuccess;

    // Parent step ID
    @JsonProperty("parent_id")
    private Long parentId;

    // Parent step result UUID
    @JsonProperty("parent_result_uuid")
    private String parentResultUuid;

    // Block ID
    @JsonProperty("block_id")
    private Long blockId;

    // Creation timestamp in Unix epoch
    @JsonProperty("created_at_epoch")
    private Long createdAtEpoch;

    // Last update timestamp in Unix epoch
    @JsonProperty("updated_at_epoch")
    private Long updatedAtEpoch;

    // Whether this step result is marked as deleted in the product
    @JsonProperty("is_deleted_in_product")
    private Boolean isDeletedInProduct;
}
