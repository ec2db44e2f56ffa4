/*
 * Enters test data into a password text box matched by its placeholder. execute() builds the
 * identifier from the PASSWORDTEXTBOX_WITH_PLACEHOLDER locator and then calls the inherited
 * enter(). The overrides fill the message templates with getTestDataMaskResult() for the data and
 * getAttribute() for the placeholder.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInPasswordTextBoxWithPlaceholderNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the password text box with placeholder \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. <br>Please verify if the password text box with placeholder <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a password text box with placeholder <b>\"%s\"</b>.<br>If the password text box is present in the page, please verify the placeholder of password text box and given test data are matching.";

    @Override
    protected void execute() throws Exception {
        // The identifier comes before entry, so the placeholder-based locator is ready when
        // enter() runs.
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.PASSWORDTEXTBOX_WITH_PLACEHOLDER, "ui-identifier", "test-data", "attribute", true);
        enter();
    }

    @Override
    protected String getSelectSucceededMessage() {
        // The argument order matters: data goes first and the placeholder second. For example,
        // "****" and "Enter password" give "...with placeholder "Enter password"".
        return String.format(SUCCESS_MESSAGE,getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getEnterFailedMessage() {
        // Used for the case where the element was found but no data could be entered. It names the
        // data and the placeholder in bold and asks the reader to check that the box is enabled.
        return String.format(FAILURE_MESSAGE_NODATA, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getElementNotFoundMessage() {
        // Reports only the placeholder, so a mismatch between the page and the given placeholder
        // shows up directly in the message.
        return String.format(ELEMENT_NOT_FOUND, getAttribute());
    }
}
