/*
 * Types test data into an email text box located by its placeholder. execute() constructs a UI
 * identifier with the email-placeholder locator type from the "ui-identifier", "test-data" and
 * "attribute" parameters, then calls enter(). The getters supply the success, enter-failure and
 * element-not-found texts.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInEmailTextBoxWithPlaceholderNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into an email text box with placeholder" +
            " \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. " +
            "<br>Please verify if the email text box with placeholder <b>%s</b> is enabled and " +
            "accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find an email text box with placeholder <b>\"%s\"</b>.<br>If the " +
            "email text box is present in the page, please verify the placeholder of email text box " +
            "and given test data are matching.";

    @Override
    protected void execute() throws Exception {
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.EMAILTEXTBOX_WITH_PLACEHOLDER, "ui-identifier", "test-data", "attribute", true);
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
        // Only the placeholder reaches this message; with "Email" it becomes Unable to find an
        // email text box with placeholder <b>"Email"</b>, followed by the hint to compare the
        // placeholder with the test data.
        return String.format(ELEMENT_NOT_FOUND, getAttribute());
    }
}
