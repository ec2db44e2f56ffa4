/*
 * Enters test data into a text box located by its text through the TEXTBOX_WITH_TEXT locator;
 * execute builds the identifier and then calls the inherited enter(). The success and failure
 * getters format two values, the masked test data and the attribute, while the not-found getter
 * formats the attribute only.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInTextBoxWithTextNlpSnippet extends EnterNlpSnippet {
	private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the text box with text \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. <br>Please verify if the text box with text <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a text box with text <b>\"%s\"</b>.<br>If the text box is present in the page, please verify the text of text box and given test data are matching.";

	@Override
	protected void execute() throws Exception {
		constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.TEXTBOX_WITH_TEXT, "ui-identifier", "test-data", "attribute", true);
		enter();
	}

	@Override
	protected String getSelectSucceededMessage() {
		// Masked data "abc" and text "Hi" yield: Successfully entered data "abc" into the text box
		// with text "Hi".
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
