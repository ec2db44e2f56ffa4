/*
 * Enters test data into an email text box whose text contains a given value, using the
 * partial-text email locator type. execute() builds the identifier and then invokes enter(). The
 * three getters format outcome messages from getTestDataMaskResult() and getAttribute().
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInEmailTextBoxWithTextContainingNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into an email text box with test " +
            "containing \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. " +
            "<br>Please verify if the email text box with text containing <b>%s</b> is enabled and " +
            "accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find an email text box which contains text <b>\"%s\"</b>.<br>If the " +
            "email text box is present in the page, please verify the text of email text box " +
            "contains given test data.";

    @Override
    protected void execute() throws Exception {
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.EMAILTEXTBOX_WITH_PARTIALTEXT, "ui-identifier", "test-data", "attribute", true);
        enter();
    }

    @Override
    protected String getSelectSucceededMessage() {
        // The arguments follow the template order, data first and then the text fragment; for
        // "abc" and "Work" the message ends with containing "Work".
        return String.format(SUCCESS_MESSAGE, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getEnterFailedMessage() {
        return String.format(FAILURE_MESSAGE_NODATA, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getElementNotFoundMessage() {
        // This is a single-slot template, so getTestDataMaskResult() is not passed here.
        return String.format(ELEMENT_NOT_FOUND, getAttribute());
    }
}
