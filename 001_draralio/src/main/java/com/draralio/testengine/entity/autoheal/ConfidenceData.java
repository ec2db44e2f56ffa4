/*
 * Pairs a nullable confidence score with its text explanation.
 */
package com.draralio.testengine.entity.autoheal;

import lombok.Data;

@Data
public class ConfidenceData {
	private Integer confidenceScore;
	private String explanation;
}
