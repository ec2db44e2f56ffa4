/*
 * Bundles an element's failed locators, its healed locator and its attribute map, tagged with the
 * element, application version and run ids. JsonInclude ALWAYS makes Jackson write null fields as
 * well.
 */
package com.draralio.testengine.entity.autoheal;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@JsonInclude(JsonInclude.Include.ALWAYS)
@NoArgsConstructor
@AllArgsConstructor
public class ElementAttributeAnalysisRequest {
	private Long elementId;
	private Long applicationVersionId;
	private Long runId;
	private List<Locator> failedLocators;
	private ElementAttributeAnalysisRequest.Locator healedLocator;
	private Map<String, String> attributes;

	/**
	 * Locator Data
	 */
	@Data
	@NoArgsConstructor
	@AllArgsConstructor
	public static class Locator {
		private String value;
		private String type;
	}
}
