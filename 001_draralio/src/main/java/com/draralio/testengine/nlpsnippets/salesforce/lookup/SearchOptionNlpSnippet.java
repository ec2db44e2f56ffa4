/*
 * Picks a value from a lookup field. It clears any earlier choice, types the test data into the
 * search box, and clicks the option whose locator is built from that same test data.
 */
package com.draralio.testengine.nlpsnippets.salesforce.lookup;

import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.nlpsnippets.salesforce.ElementActionNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class SearchOptionNlpSnippet extends ElementActionNlpSnippet {

	private static final String SUCCESS_MESSAGE  = "Successfully Selected the option by value \"%s\" from lookup. ";

	@Override
	protected void execute() throws Exception {
		clearSelectedOptionIfExists();
		click("search-input-box",true);
		findElement("search-input-box");
		String testData = getTestData();
		// The option locator is a template. For example, test data Acme replaces ${test-data} with
		// Acme. The updated entity must be stored back before click can use it.
		getElement().sendKeys(testData);
		ElementPropertiesEntity elementSelectOption = getElementPropertiesEntity("select-option");
		String locator = elementSelectOption.getUiIdentifierDefinition().replace("${test-data}", testData);
		elementSelectOption.setUiIdentifierDefinition(locator);
		this.setElementPropertiesEntity("select-option", elementSelectOption);
		click("select-option",true);
		setSuccessMessage(String.format(SUCCESS_MESSAGE,testData));
	}

	/**
	 * A lookup with no selection has no clear button, so a failure here is only logged and the
	 * search still proceeds.
	 */
	private void clearSelectedOptionIfExists() {
		try {
			click("clear-input", false);
		} catch (Exception e) {
			log.info("Couldn't find clear button in lookup field");
		}
	}
}
