/*
 * Enters test data into a textarea found by placeholder: execute builds the identifier from the
 * TEXTAREA_WITH_PLACEHOLDER locator and the ui-identifier, test-data and attribute inputs, then
 * calls the inherited enter(). Three getters fill the templates below with the masked data and the
 * attribute.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

public class EnterInTextAreaWithPlaceHolderNlpSnippet extends EnterNlpSnippet {
	private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the textarea with placeholder \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. <br>Please verify if the textarea with placeholder <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a textarea with placeholder <b>\"%s\"</b>.<br>If the textarea is present in the page, please verify the placeholder of textarea and given test data are matching.";

	@Override
	protected void execute() throws Exception {
		constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.TEXTAREA_WITH_PLACEHOLDER, "ui-identifier", "test-data", "attribute", true);
		enter();
	}

	@Override
	protected String getSelectSucceededMessage() {
		// Argument order follows the template, so masked data "abc" and attribute "Name" give:
		// Successfully entered data "abc" into the textarea with placeholder "Name".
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
