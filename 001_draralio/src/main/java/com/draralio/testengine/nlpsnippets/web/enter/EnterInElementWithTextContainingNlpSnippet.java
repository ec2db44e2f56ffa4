/*
 * Enters test data into an element whose text contains a given value, selected through the
 * partial-text locator type. execute() builds the UI identifier from the "ui-identifier",
 * "test-data" and "attribute" parameters and then runs enter(). The getters format the success,
 * enter-failure and not-found messages.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInElementWithTextContainingNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the element " +
            "with text containing \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. " +
            "<br>Please verify if the element with text containing <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a element which contains text <b>\"%s\"</b>.<br>If " +
            "the element " +
            "is present in the page, please verify the label of element contains given test data.";

    @Override
    protected void execute() throws Exception {
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.TYPE_ELEMENT_WITH_PARTIALTEXT, "ui-identifier", "test-data", "attribute", true);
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
        // This template has a single %s, so only getAttribute() is supplied; with "Sign" the
        // message reads Unable to find a element which contains text <b>"Sign"</b> and leaves out
        // the entered data.
        return String.format(ELEMENT_NOT_FOUND, getAttribute());
    }
}
