/*
 * Enters test data into an email text box found by its title. execute() first builds a UI
 * identifier from the EMAILTEXTBOX_WITH_TITLE dynamic locator and then calls the inherited
 * enter(). The three message overrides turn the test data and the attribute value into report text
 * for success, failed entry and element not found.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInEmailTextBoxWithTitleNlpSnippet extends EnterNlpSnippet{
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into an email text box \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data  <b>\"%s\"</b>. <br>Please verify if the email text box with title <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find an email text box with title <b>\"%s\"</b>.<br>If the email text box is present in the page, please verify the title of email text box and given test data are matching.";

    @Override
    protected void execute() throws Exception {
        // The identifier is built before enter() runs, so entry works from the title-based
        // locator. In every message below, getAttribute() fills the slot for the title.
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.EMAILTEXTBOX_WITH_TITLE, "ui-identifier", "test-data", "attribute", true);
        enter();
    }

    @Override
    protected String getSelectSucceededMessage() {
        return String.format(SUCCESS_MESSAGE,getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getEnterFailedMessage() {
        // The first %s takes getTestDataMaskResult() and the second takes getAttribute(), in that
        // order, so swapping the arguments would swap data and title in the report.
        return String.format(FAILURE_MESSAGE_NODATA, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getElementNotFoundMessage() {
        // Only the title is formatted here. A title of "Work Email" gives "Unable to find an email
        // text box with title "Work Email"" in bold, followed by the hint after a line break.
        return String.format(ELEMENT_NOT_FOUND, getAttribute());
    }
}
