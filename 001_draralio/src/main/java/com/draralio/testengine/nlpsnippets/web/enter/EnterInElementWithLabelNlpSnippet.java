/*
 * Enters test data into a page element located by its label. execute() builds a UI identifier from
 * the label locator type and the "ui-identifier", "test-data" and "attribute" parameters, then
 * calls the inherited enter(). The three getters fill report templates from
 * getTestDataMaskResult() and getAttribute().
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInElementWithLabelNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the element " +
            "with label \"%s\" ";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. " +
            "<br>Please verify if the element with label <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a element with label <b>\"%s\"</b>.<br>If the element " +
            "is present in the page, please verify the label text of element and given test data are " +
            "matching.";

    @Override
    protected void execute() throws Exception {
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.TYPE_ELEMENT_WITH_LABEL, "ui-identifier", "test-data", "attribute", true);
        enter();
    }

    @Override
    protected String getSelectSucceededMessage() {
        // The first %s takes getTestDataMaskResult() and the second takes getAttribute(); "abc"
        // and "Name" yield Successfully entered data "abc" into the element with label "Name",
        // followed by a trailing space.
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
