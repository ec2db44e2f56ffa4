/*
 * Enters test data into a password text box matched by its exact label. execute() builds the
 * identifier from PASSWORDTEXTBOX_WITH_LABEL and then runs the inherited enter(). The message
 * overrides place the masked test data and the label, taken from getAttribute(), into report text.
 * Unlike its sibling classes, it carries no Log4j2 annotation.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

public class EnterInPasswordTextBoxWithLabelNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the password text box with label \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. <br>Please verify if the password text box with label <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a password text box with label <b>\"%s\"</b>.<br>If the password text box is present in the page, please verify the label of password text box and given test data are matching.";

    @Override
    protected void execute() throws Exception {
        // The locator is built first, so enter() acts on the label match. The keys and the
        // trailing true are the same as in the other snippets.
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.PASSWORDTEXTBOX_WITH_LABEL, "ui-identifier", "test-data", "attribute", true);
        enter();
    }

    @Override
    protected String getSelectSucceededMessage() {
        // With data "****" and label "Password", the result is: Successfully entered data "****"
        // into the password text box with label "Password".
        return String.format(SUCCESS_MESSAGE,getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getEnterFailedMessage() {
        return String.format(FAILURE_MESSAGE_NODATA, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getElementNotFoundMessage() {
        // Only the label is formatted into this message.
        return String.format(ELEMENT_NOT_FOUND, getAttribute());
    }
}
