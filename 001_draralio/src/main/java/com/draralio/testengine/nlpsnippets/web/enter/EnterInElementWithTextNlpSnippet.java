/*
 * Enters test data into an element matched by its exact text, using the text locator type.
 * execute() constructs the identifier from three named parameters and a true flag before calling
 * enter(). The success and failure messages both place getTestDataMaskResult() first and
 * getAttribute() second.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInElementWithTextNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the element " +
            "with text \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. " +
            "<br>Please verify if the element with text <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a element with text <b>\"%s\"</b>.<br>If " +
            "the element " +
            "is present in the page, please verify the text of element and given test data are " +
            "matching.";

    @Override
    protected void execute() throws Exception {
        // The three string arguments and the true flag are the same in every snippet here; only
        // the locator type constant changes from class to class.
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.TYPE_ELEMENT_WITH_TEXT, "ui-identifier", "test-data", "attribute", true);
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
