/*
 * Enters test data into a textarea chosen by its position. execute() builds the identifier from
 * the TEXTAREA_WITH_INDEX locator and then runs the inherited enter(). In every message override,
 * getAttribute() stands for the index and getTestDataMaskResult() for the data.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInTextAreaWithIndexNlpSnippet extends EnterNlpSnippet{
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the textarea which is positioned at index \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. <br>Please verify if the textarea positioned at index <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a textarea at index <b>\"%s\"</b>.<br>If the textarea is present in the page, please verify the position of textarea and given index are matching.";

    @Override
    protected void execute() throws Exception {
        // The index-based locator is set up before entry begins. The string keys name the inputs
        // read for it.
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.TEXTAREA_WITH_INDEX, "ui-identifier", "test-data", "attribute", true);
        enter();
    }

    @Override
    protected String getSelectSucceededMessage() {
        // Data "hello" at index "3" gives: Successfully entered data "hello" into the textarea
        // which is positioned at index "3".
        return String.format(SUCCESS_MESSAGE,getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getEnterFailedMessage() {
        // Used when the textarea was found but no data could be entered. It shows both values in
        // bold.
        return String.format(FAILURE_MESSAGE_NODATA, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getElementNotFoundMessage() {
        // Only the index is formatted here, so the reader can compare it with the textarea's
        // position.
        return String.format(ELEMENT_NOT_FOUND, getAttribute());
    }
}
