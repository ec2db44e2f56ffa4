/*
 * Enters test data into a password text box whose text contains a given value. execute() builds
 * the identifier from the PASSWORDTEXTBOX_WITH_PARTIALTEXT locator and then delegates to enter().
 * The overrides word each outcome as a "text containing" match, with getAttribute() giving the
 * fragment.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInPasswordTextBoxWithTextContainingNlpSnippet extends EnterNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the password text box with text containing \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. <br>Please verify if the password text box with text containing <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a password text box which contains text <b>\"%s\"</b>.<br>If the password text box is present in the page, please verify the text of password contains given test data.";

    @Override
    protected void execute() throws Exception {
        // The partial-text locator type is the only difference from the exact-text variant's call.
        // It runs before enter() so that entry uses this match.
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.PASSWORDTEXTBOX_WITH_PARTIALTEXT, "ui-identifier", "test-data", "attribute", true);
        enter();
    }

    @Override
    protected String getSelectSucceededMessage() {
        // With data "****" and fragment "secret", the text reads: Successfully entered data "****"
        // into the password text box with text containing "secret".
        return String.format(SUCCESS_MESSAGE,getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getEnterFailedMessage() {
        // The masked data fills the first %s and the fragment fills the second.
        return String.format(FAILURE_MESSAGE_NODATA, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getElementNotFoundMessage() {
        // Only the fragment is shown, in bold, followed after a line break by a hint to check the
        // box's text.
        return String.format(ELEMENT_NOT_FOUND, getAttribute());
    }
}
