/*
 * Moves each comma-separated test value into the right-hand side of a dual-list multi-select
 * picklist. It first clicks each option in the left box through a templated locator and presses
 * select after each. If anything throws, it selects all values by visible text in a select-tag box
 * and presses select once.
 */
package com.draralio.testengine.nlpsnippets.salesforce.multiselectpicklist;

import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.nlpsnippets.salesforce.ElementActionNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class SelectOptionsNlpSnippet extends ElementActionNlpSnippet {

	private static final String SUCCESS_MESSAGE  = "Successfully Selected the options by value \"%s\" from multi select picklist. ";
	private static final String FAILURE_MESSAGE = "Entered testdata \"%s\" is not available for selection";

	@Override
	protected void execute() throws Exception {
		// For example, "Red, Blue" gives two values; the loop trims each one before it goes into
		// the locator.
		String[] multipleOptions = getTestData().split(",");
		try {
			ElementPropertiesEntity elementSelectOption = getElementPropertiesEntity("multipicklist-leftbox-list");
			String locator = elementSelectOption.getUiIdentifierDefinition();
			for(int i=0 ; i<multipleOptions.length ; i++) {
				// Each pass starts from the untouched template in locator, so the placeholder is
				// still present for every option.
				elementSelectOption.setUiIdentifierDefinition(locator.replace("${test-data}",multipleOptions[i].trim()));
				this.setElementPropertiesEntity("multipicklist-leftbox-list", elementSelectOption);
				click("multipicklist-leftbox-list", true);
				click("multipicklist-select-button", true);
			}
		} catch(Exception e) {
			log.info("Trying to identify multipicklist elements using select tag");
			selectOptionsByVisibleText("multipicklist-leftbox", multipleOptions);
			click("multipicklist-select-button", true);
		}
		setSuccessMessage(String.format(SUCCESS_MESSAGE,getTestData()));
	}

	@Override
	protected void handleException(Exception e) {
		super.handleException(e);
		// Replaces the base handler's message with one naming the masked test data.
		setErrorMessage(String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
	}
}
