/*
 * Types test data into a password text box chosen by its position on the page. execute() builds
 * the identifier from the PASSWORDTEXTBOX_WITH_INDEX locator before it calls the inherited
 * enter(). The message overrides report the outcome, and in each of them getAttribute() stands for
 * the index.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInPasswordTextBoxWithIndexNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the password text box which is positioned at index \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. <br>Please verify if the password text box positioned at index <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a password text box at index <b>\"%s\"</b>.<br>If the password text box is present in the page, please verify the position of password text box and given index are matching.";

    @Override
    protected void execute() throws Exception {
        // Runs before enter() so that the index-based locator is in place when entry starts. The
        // string keys name the inputs the locator is built from.
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.PASSWORDTEXTBOX_WITH_INDEX, "ui-identifier", "test-data", "attribute", true);
        enter();
    }

    @Override
    protected String getSelectSucceededMessage() {
        // If getTestDataMaskResult() returns "****" and getAttribute() returns "2", the message
        // reads: Successfully entered data "****" into the password text box which is positioned
        // at index "2".
        return String.format(SUCCESS_MESSAGE, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getEnterFailedMessage() {
        return String.format(FAILURE_MESSAGE_NODATA, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getElementNotFoundMessage() {
        // The test data is left out here. Only the index is shown, in bold, so the reader can
        // check the position against the page.
        return String.format(ELEMENT_NOT_FOUND, getAttribute());
    }
}
