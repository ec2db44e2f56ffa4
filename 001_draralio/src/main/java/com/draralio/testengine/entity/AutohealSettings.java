/*
 * Holds autoheal configuration: feature flags, a locator type order and an AI confidence
 * threshold. It is read from JSON, where unknown properties are skipped instead of failing
 * deserialization.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

import static java.lang.Boolean.FALSE;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AutohealSettings {
    private List<String> locatorTypeOrder;
    /**
     * Each flag starts as FALSE and the threshold as 0, so they stay off or zero when the JSON
     * leaves them out; locatorTypeOrder stays null.
     */
    private Boolean isGenAIAutohealFeatureEnabled = FALSE;
    private Boolean isLegacyAutohealFeatureEnabled = FALSE;
    private Boolean isAutohealPreAnalysisEnabled = FALSE;
    private Boolean isComputerUseHealDebugOverlayFeatureEnabled = FALSE;
    private Boolean isLocatorAnalyserClassicEnabled = FALSE;
    private Integer autohealAIConfidenceThreshold = 0;
}
