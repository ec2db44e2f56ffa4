/*
 * Enters test data into an email text box whose label contains a given value, using the
 * partial-label locator type. execute() constructs the UI identifier first and calls enter()
 * second. The other overrides format the success, enter-failure and not-found reports.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInEmailTextBoxWithLabelContainingNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into an email text box with label " +
            "containing \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. " +
            "<br>Please verify if the email text box with label containing <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find an email text box which contains label <b>\"%s\"</b>.<br>If the " +
            "email text box is present in the page, please verify the label text of email field " +
            "contains " +
            "given test data.";

    @Override
    protected void execute() throws Exception {
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.EMAILTEXTBOX_WITH_PARTIALLABEL, "ui-identifier", "test-data", "attribute", true);
        enter();
    }

    @Override
    protected String getSelectSucceededMessage() {
        // getTestDataMaskResult() fills the first %s and getAttribute() the second, so "abc" and
        // "Mail" give Successfully entered data "abc" into an email text box with label containing
        // "Mail".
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
