/*
 * Enters test data into a text box located by its placeholder, through the
 * TEXTBOX_WITH_PLACEHOLDER locator. execute builds the identifier from the ui-identifier,
 * test-data and attribute inputs and then calls the inherited enter().
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

public class EnterInTextBoxWithPlaceholderNlpSnippet extends EnterNlpSnippet {
	/**
	 * Two %s slots, filled in order by the masked data and then the placeholder.
	 */
	private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the text box with placeholder \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. <br>Please verify if the text box with placeholder <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a text box with placeholder <b>\"%s\"</b>.<br>If the text box is present in the page, please verify the placeholder of text box and given test data are matching.";

	@Override
	protected void execute() throws Exception {
		constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.TEXTBOX_WITH_PLACEHOLDER, "ui-identifier", "test-data", "attribute", true);
		enter();
	}

	@Override
	protected String getSelectSucceededMessage() {
		return String.format(SUCCESS_MESSAGE, getTestDataMaskResult(), getAttribute());
	}

	@Override
	protected String getEnterFailedMessage() {
		// Masked data "abc" with any placeholder gives text that starts: Found element, But unable
		// to enter given test data <b>"abc"</b>.
		return String.format(FAILURE_MESSAGE_NODATA, getTestDataMaskResult(), getAttribute());
	}

	@Override
	protected String getElementNotFoundMessage() {
		return String.format(ELEMENT_NOT_FOUND, getAttribute());
	}
}
