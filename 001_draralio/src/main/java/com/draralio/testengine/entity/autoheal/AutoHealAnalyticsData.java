/*
 * Holds one auto-heal analytics event as a flat record whose fields Jackson reads and writes under
 * the snake_case names set by each @JsonProperty. Lombok's @Data supplies the accessors, equals,
 * hashCode and toString, so callers fill the record through setters and then serialize it. No
 * field depends on another, and every field except the event id starts as null.
 */
package com.draralio.testengine.entity.autoheal;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.draralio.testengine.constants.ElementCreateType;
import com.draralio.testengine.nlpsnippets.FindByType;

import java.io.Serializable;
import java.util.UUID;

import lombok.Data;

@Data
public class AutoHealAnalyticsData implements Serializable {

    /**
     * Each new instance gets a fresh random UUID; deserializing JSON that carries event_id
     * replaces it through the setter, while JSON without that key keeps the generated one.
     */
    @JsonProperty("event_id")
    private String eventId = UUID.randomUUID().toString();

    @JsonProperty("element_id")
    private Long elementId;

    @JsonProperty("element_name")
    private String elementName;

    @JsonProperty("tenant_id")
    private Long tenantId;

    @JsonProperty("tenant_tsid")
    private Long tenantTsId;

    @JsonProperty("status")
    private String status;

    @JsonProperty("test_step_result_id")
    private String testStepResultId;

    @JsonProperty("test_case_result_id")
    private Long testCaseResultId;

    @JsonProperty("auto_heal_type")
    private String autoHealType;

    @JsonProperty("auto_heal_action")
    private String autoHealAction;

    @JsonProperty("auto_healed_at")
    private Long autoHealedAt;

    @JsonProperty("created_at_epoch")
    private Long createdAtEpoch;

    @JsonProperty("duration")
    private Long duration;

    @JsonProperty("locator_type")
    private FindByType locatorType;

    @JsonProperty("element_create_type")
    private ElementCreateType elementCreateType;

    @JsonProperty("auto_heal_action_performed")
    private String autoHealActionPerformed;

    @JsonProperty("auto_heal_type_performed")
    private String autoHealTypePerformed;

    @JsonProperty("error_code")
    private Integer errorCode;

    @JsonProperty("backup_iterations")
    private Integer backupIterations;

    /**
     * Because this is a Boolean wrapper whose name starts with "is", Lombok generates
     * getIsKeyNotFoundInContext and setIsKeyNotFoundInContext, and the annotation keeps the JSON
     * name fixed regardless of those accessor names.
     */
    @JsonProperty("is_key_not_found_in_context")
    private Boolean isKeyNotFoundInContext;

    @JsonProperty("application_type")
    private String applicationType;

    @JsonProperty("entry_reason")
    private String entryReason;

    @JsonProperty("anchors_count")
    private Integer anchorsCount;

    @JsonProperty("found_unique")
    private Boolean foundUnique;

    @JsonProperty("genai_verdict")
    private String genaiVerdict;

    @JsonProperty("cu_response")
    private String cuResponse;

    @JsonProperty("cu_coordinates_resolved")
    private Boolean cuCoordinatesResolved;

    @JsonProperty("backup_fetch_status")
    private String backupFetchStatus;

    @JsonProperty("backup_leaf_count")
    private Integer backupLeafCount;

    @JsonProperty("backup_host_count")
    private Integer backupHostCount;

    @JsonProperty("faa_same_page")
    private Boolean faaSamePage;

    @JsonProperty("faa_element_healable")
    private Boolean faaElementHealable;

    @JsonProperty("faa_analysis_id")
    private String faaAnalysisId;

    @JsonProperty("faa_verdict")
    private String faaVerdict;

    @JsonProperty("same_element_analyzer_confirmed")
    private Boolean sameElementAnalyzerConfirmed;

    @JsonProperty("same_element_analyzer_reason")
    private String sameElementAnalyzerReason;

    @JsonProperty("same_element_analyzer_partial_evidence")
    private Boolean sameElementAnalyzerPartialEvidence;
}
