/*
 * Reads a false-positive confidence from JSON; unknown fields are ignored and a missing value
 * stays null.
 */
package com.draralio.testengine.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AutoHealFalsePositiveResponse {
    @JsonProperty("falsePositiveConfidence")
    private Integer falsePositiveConfidence;
}
