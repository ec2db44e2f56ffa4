/*
 * Moves each comma-separated test value out of the right-hand box of a dual-list multi-select
 * picklist. It first clicks each option through a templated locator and presses deselect after
 * each one. If anything throws, it selects all values by visible text in a select-tag box and
 * deselects them once.
 */
package com.draralio.testengine.nlpsnippets.salesforce.multiselectpicklist;

import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.nlpsnippets.salesforce.ElementActionNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class RemoveOptionsNlpSnippet extends ElementActionNlpSnippet {

	private static final String SUCCESS_MESSAGE  = "Successfully removed the options by value \"%s\" from multi select picklist. ";
	private static final String FAILURE_MESSAGE = "Couldn\u2019t perform remove action, since some or all of following selected data is not available: \"%s\"";

	@Override
	protected void execute() throws Exception {
		String[] multipleOptions = getTestData().split(",");
		try {
			ElementPropertiesEntity elementSelectOption = getElementPropertiesEntity("multipicklist-rightbox-list");
			String locator = elementSelectOption.getUiIdentifierDefinition();
			for(int i=0 ; i<multipleOptions.length ; i++) {
				// Each pass rebuilds from the original template held in locator, not from the
				// entity's last value. This keeps the ${test-data} placeholder available for the
				// next option.
				elementSelectOption.setUiIdentifierDefinition(locator.replace("${test-data}",multipleOptions[i].trim()));
				this.setElementPropertiesEntity("multipicklist-rightbox-list", elementSelectOption);
				click("multipicklist-rightbox-list",true);
				click("multipicklist-deselect-button",true);
			}
		} catch(Exception e) {
			log.info("Trying to identify multipicklist elements using select tag");
			selectOptionsByVisibleText("multipicklist-rightbox", multipleOptions);
			click("multipicklist-deselect-button", true);
		}
		setSuccessMessage(String.format(SUCCESS_MESSAGE,getTestData()));
	}

	@Override
	protected void handleException(Exception e) {
		super.handleException(e);
		// Overrides whatever message the base handler set, reporting the masked test data.
		setErrorMessage(String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
	}
}
