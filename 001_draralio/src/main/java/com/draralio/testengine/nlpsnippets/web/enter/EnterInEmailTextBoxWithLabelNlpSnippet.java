/*
 * Enters test data into an email text box matched by its label, using the email-label locator
 * type. execute() builds the identifier from the three named parameters and then leaves the entry
 * to enter(). The message getters combine constant templates with getTestDataMaskResult() and
 * getAttribute().
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInEmailTextBoxWithLabelNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into an email text box " +
            "with label \"%s\"";
    /**
     * The template is split over several lines only for width. Joined, it reads with label
     * <b>%s</b> is enabled and accepting data, and its two %s slots take the data first, then the
     * label.
     */
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. " +
            "<br>Please verify if the email text box with label <b>%s</b> is enabled and accepting " +
            "data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find an email text box with label <b>\"%s\"</b>.<br>If " +
            "the email text box is present in the page, please verify the label of email text box " +
            "and given test data are matching.";

    @Override
    protected void execute() throws Exception {
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.EMAILTEXTBOX_WITH_LABEL, "ui-identifier", "test-data", "attribute", true);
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
