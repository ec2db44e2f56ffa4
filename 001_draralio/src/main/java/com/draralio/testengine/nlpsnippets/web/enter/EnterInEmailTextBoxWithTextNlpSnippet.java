/*
 * Enters test data into an email text box matched by its exact text, using the email-text locator
 * type. execute() constructs the identifier from the "ui-identifier", "test-data" and "attribute"
 * parameters and then calls enter(). Three getters return formatted success, enter-failure and
 * not-found texts.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInEmailTextBoxWithTextNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into an email text box with text" +
            " \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. " +
            "<br>Please verify if the email text box with text <b>%s</b> is enabled and accepting " +
            "data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find an email text box with text <b>\"%s\"</b>.<br>If the " +
            "email text box is present in the page, please verify the text of email text box and " +
            "given test data are matching.";

    @Override
    protected void execute() throws Exception {
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.EMAILTEXTBOX_WITH_TEXT, "ui-identifier", "test-data", "attribute", true);
        enter();
    }

    @Override
    protected String getSelectSucceededMessage() {
        return String.format(SUCCESS_MESSAGE, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getEnterFailedMessage() {
        // Swapping the two arguments would put the text where the data belongs. In the given
        // order, "abc" and "Home" make the failure text name <b>"abc"</b> as the data and
        // <b>Home</b> as the text.
        return String.format(FAILURE_MESSAGE_NODATA, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getElementNotFoundMessage() {
        return String.format(ELEMENT_NOT_FOUND, getAttribute());
    }
}
