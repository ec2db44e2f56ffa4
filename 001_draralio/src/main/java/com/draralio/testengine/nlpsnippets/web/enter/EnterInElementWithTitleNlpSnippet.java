/*
 * Enters test data into an element identified by its title. execute() creates the dynamic-locator
 * UI identifier for the title type and then performs enter(). Three getters produce the report
 * text, each by running String.format over one constant template.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInElementWithTitleNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the element " +
            "with title \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. " +
            "<br>Please verify if the element with title <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a element with title <b>\"%s\"</b>.<br>If the element " +
            "is present in the page, please verify the title of element and given test data are " +
            "matching.";

    @Override
    protected void execute() throws Exception {
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.TYPE_ELEMENT_WITH_TITLE, "ui-identifier", "test-data", "attribute", true);
        enter();
    }

    @Override
    protected String getSelectSucceededMessage() {
        return String.format(SUCCESS_MESSAGE, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getEnterFailedMessage() {
        // With data "abc" and title "Search", this returns Found element, But unable to enter
        // given test data <b>"abc"</b>, followed by a note to check that the element with title
        // <b>Search</b> is enabled and accepting data.
        return String.format(FAILURE_MESSAGE_NODATA, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getElementNotFoundMessage() {
        return String.format(ELEMENT_NOT_FOUND, getAttribute());
    }
}
