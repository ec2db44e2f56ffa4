/*
 * Enters test data into a password text box matched by its title. execute() builds the identifier
 * from the PASSWORDTEXTBOX_WITH_TITLE locator and then calls the inherited enter(). The message
 * overrides render the outcome from getTestDataMaskResult() and from getAttribute(), which stands
 * for the title.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInPasswordTextBoxWithTitleNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the password text box with title \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data  <b>\"%s\"</b>. <br>Please verify if the password text box with title <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a password text box with title <b>\"%s\"</b>.<br>If the password text box is present in the page, please verify the title of password text box and given test data are matching.";

    @Override
    protected void execute() throws Exception {
        // Builds the locator first, so enter() acts on the title match. Only the locator type
        // differs from the sibling snippets' calls.
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.PASSWORDTEXTBOX_WITH_TITLE, "ui-identifier", "test-data", "attribute", true);
        enter();
    }

    @Override
    protected String getSelectSucceededMessage() {
        // With data "****" and title "Your password", the text reads: Successfully entered data
        // "****" into the password text box with title "Your password".
        return String.format(SUCCESS_MESSAGE,getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getEnterFailedMessage() {
        // Data goes first and the title second. Reversing the arguments would show the title where
        // the data belongs.
        return String.format(FAILURE_MESSAGE_NODATA, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getElementNotFoundMessage() {
        // Only the title is shown in this message.
        return String.format(ELEMENT_NOT_FOUND, getAttribute());
    }
}
