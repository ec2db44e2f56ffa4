/*
 * Maps a JSON document holding a last-success id, a screenshot base URL and per-step summaries.
 * Jackson ignores unknown properties on both classes, so extra input fields do not fail parsing.
 */
package com.draralio.testengine.entity.autoheal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * Autoheal last success known run results JSON DTO.
 *
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AutohealLastSuccessStepResultsEntity {
    private Long lastSuccessId;
    private String screenShotBaseUrl;
    private List<StepSummary> stepResults;

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class StepSummary {
        private Long stepId;
        private String action;
        private String result;
        private String screenshotName;
    }
}
