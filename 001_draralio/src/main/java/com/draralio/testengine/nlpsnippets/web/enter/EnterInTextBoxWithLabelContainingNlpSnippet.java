/*
 * Enters test data into a text box whose label contains given text, via the
 * TEXTBOX_WITH_PARTIALLABEL locator. execute builds the identifier, then calls the inherited
 * enter(); the three getters return formatted texts for success, failed entry and element not
 * found.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInTextBoxWithLabelContainingNlpSnippet extends EnterNlpSnippet {
	private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the text box with label containing \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. <br>Please verify if the text box with label containing <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a text box which contains label <b>\"%s\"</b>.<br>If the text box is present in the page, please verify the label text of text box contains given test data.";

	@Override
	protected void execute() throws Exception {
		constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.TEXTBOX_WITH_PARTIALLABEL, "ui-identifier", "test-data", "attribute", true);
		enter();
	}

	@Override
	protected String getSelectSucceededMessage() {
		// The masked value from getTestDataMaskResult() fills the first %s and the attribute fills
		// the second, so swapping them would print the label as the data.
		return String.format(SUCCESS_MESSAGE, getTestDataMaskResult(), getAttribute());
	}

	@Override
	protected String getEnterFailedMessage() {
		return String.format(FAILURE_MESSAGE_NODATA, getTestDataMaskResult(), getAttribute());
	}

	@Override
	protected String getElementNotFoundMessage() {
		return String.format(ELEMENT_NOT_FOUND, getAttribute());
	}
}
