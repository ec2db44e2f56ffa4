/*
 * Enters test data into a textarea matched by its exact label. execute() builds the identifier
 * from the TEXTAREA_WITH_LABEL locator and then calls the inherited enter(). The overrides put the
 * masked test data and the label from getAttribute() into success, failed-entry and not-found
 * text.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInTextAreaWithLabelNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the textarea with label \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. <br>Please verify if the textarea with label <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a textarea with label <b>\"%s\"</b>.<br>If the textarea is available, please verify the label of textarea and given test data are matching.";

    @Override
    protected void execute() throws Exception {
        // The label-based locator is built before enter() runs, so entry acts on it.
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.TEXTAREA_WITH_LABEL, "ui-identifier", "test-data", "attribute", true);
        enter();
    }

    @Override
    protected String getSelectSucceededMessage() {
        // For data "note" and label "Comments", the message reads: Successfully entered data
        // "note" into the textarea with label "Comments".
        return String.format(SUCCESS_MESSAGE,getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getEnterFailedMessage() {
        // Both values appear in bold here, with a hint after a line break.
        return String.format(FAILURE_MESSAGE_NODATA, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getElementNotFoundMessage() {
        // Only the label is formatted into this message.
        return String.format(ELEMENT_NOT_FOUND, getAttribute());
    }
}
