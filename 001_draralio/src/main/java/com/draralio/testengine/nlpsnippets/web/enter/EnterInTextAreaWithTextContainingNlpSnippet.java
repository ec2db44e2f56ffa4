/*
 * Enters test data into a textarea matched by partial text, using the TEXTAREA_WITH_PARTIALTEXT
 * locator. execute builds the identifier before calling the inherited enter(), and the getters
 * then supply the success, entry-failure and not-found texts from the templates below.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

public class EnterInTextAreaWithTextContainingNlpSnippet extends EnterNlpSnippet {
	private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the textarea with text containing \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. <br>Please verify if the textarea with text containing <b>%s</b> is enabled and accepting data.";
    /**
     * Takes only one argument, the attribute; unlike the other two templates, the masked test data
     * is not inserted into this text.
     */
    private static final String ELEMENT_NOT_FOUND = "Unable to find a textarea which contains text <b>\"%s\"</b>.<br>If the textarea is present in the page, please verify the text of textarea contains given test data.";

	@Override
	protected void execute() throws Exception {
		constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.TEXTAREA_WITH_PARTIALTEXT, "ui-identifier", "test-data", "attribute", true);
		enter();
	}

	@Override
	protected String getSelectSucceededMessage() {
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
