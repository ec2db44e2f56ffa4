/*
 * Enters test data into an email text box chosen by its position, using the index locator type.
 * execute() builds the identifier from the "ui-identifier", "test-data" and "attribute" parameters
 * before enter() runs. The getters report the outcome, with getAttribute() filling the index slot.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInEmailTextBoxWithIndexNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into an email text box which is positioned at " +
            "index \"%s\".";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. " +
            "<br>Please verify if the email text box positioned at index <b>%s</b> is enabled and accepting data.";
    /**
     * The lone " " piece keeps "textbox and" apart from "given index" once the pieces are joined.
     * Only getAttribute() fills the single %s, so index "2" gives at index <b>"2"</b>.
     */
    private static final String ELEMENT_NOT_FOUND = "Unable to find an email text box at index <b>\"%s\"</b>.<br>If the " +
            "email text box is present in the page, please verify the position of email textbox and" +
            " " +
            "given index are " +
            "matching.";

    @Override
    protected void execute() throws Exception {
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.EMAILTEXTBOX_WITH_INDEX, "ui-identifier", "test-data", "attribute", true);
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
