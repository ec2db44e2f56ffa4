/*
 * Carries one auto-heal false-positive analytics event as a serializable bean whose fields map to
 * the snake_case JSON keys fixed by the annotations. Lombok supplies the no-args constructor,
 * accessors, equals, hashCode and toString.
 */
package com.draralio.testengine.entity.autoheal;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class AutoHealFalsePositiveAnalyticsData implements Serializable {
    @JsonProperty("event_id")
    private String eventId = UUID.randomUUID().toString();
    @JsonProperty("tenant_id")
    private Long tenantId;
    @JsonProperty("tenant_tsid")
    private Long tenantTsId;
    @JsonProperty("test_case_id")
    private Long testCaseId;
    @JsonProperty("test_case_result_id")
    private Long testCaseResultId;
    @JsonProperty("test_step_result_uuid")
    private String testStepResultUuid;
    @JsonProperty("test_step_result")
    private String testStepResult;
    @JsonProperty("test_case_result")
    private String testCaseResult;
    @JsonProperty("auto_heal_case_result")
    private String autoHealCaseResult;
    @JsonProperty("auto_heal_type")
    private String autoHealType;
    @JsonProperty("ai_confidence_score")
    private Integer aiConfidenceScore;
    @JsonProperty("element_name")
    private String elementName;
    @JsonProperty("element_id")
    private Long elementId;
    @JsonProperty("false_positive_confidence")
    private Integer falsePositiveConfidence;
    /**
     * Primitive, so it reads false when never set; Lombok names the accessors
     * isLastExecutedScreenshotPresent and setLastExecutedScreenshotPresent.
     */
    @JsonProperty("is_last_executed_screenshot_present")
    private boolean isLastExecutedScreenshotPresent;
    /**
     * The JSON key says epoch while the field is createdAt.
     */
    @JsonProperty("created_at_epoch")
    private Long createdAt;
}
