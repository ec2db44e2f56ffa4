/*
 * Enters test data into a password text box matched by its exact text. execute() builds the
 * identifier from the PASSWORDTEXTBOX_WITH_TEXT locator before it calls enter(). The three
 * overrides put the masked test data and the text value from getAttribute() into success,
 * failed-entry and not-found messages.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInPasswordTextBoxWithTextNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the password text box with text \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. <br>Please verify if the password text box with text <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a password text box with text <b>\"%s\"</b>.<br>If the password text box is present in the page, please verify the text of password text box and given test data are matching.";

    @Override
    protected void execute() throws Exception {
        // The identifier is built before enter() runs, so entry targets the text-based locator.
        // The keys are the same as in the sibling snippets.
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.PASSWORDTEXTBOX_WITH_TEXT, "ui-identifier", "test-data", "attribute", true);
        enter();
    }

    @Override
    protected String getSelectSucceededMessage() {
        // For data "****" and text "pwd", the message is: Successfully entered data "****" into
        // the password text box with text "pwd".
        return String.format(SUCCESS_MESSAGE,getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getEnterFailedMessage() {
        // Reports both values in bold, for the case where the box was found but did not take the
        // data.
        return String.format(FAILURE_MESSAGE_NODATA, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getElementNotFoundMessage() {
        // Leaves out the test data and reports only the text that failed to match.
        return String.format(ELEMENT_NOT_FOUND, getAttribute());
    }
}
