/*
 * Types test data into an element found by its placeholder text. execute() first constructs the UI
 * identifier with the placeholder locator type from the "ui-identifier", "test-data" and
 * "attribute" parameters, and only then calls enter(). The overridden getters turn fixed templates
 * into success, enter-failure and not-found messages.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInElementWithPlaceholderNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the element " +
            "with placeholder \"%s\"";
    /**
     * String.format leaves the <b> and <br> tags in this template and the next unchanged and fills
     * only the %s slots, data first and placeholder second.
     */
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. " +
            "<br>Please verify if the element with placeholder <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a element with placeholder <b>\"%s\"</b>.<br>If the element " +
            "is present in the page, please verify the placeholder of element and given test data are " +
            "matching.";

    @Override
    protected void execute() throws Exception {
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.TYPE_ELEMENT_WITH_PLACEHOLDER, "ui-identifier", "test-data", "attribute", true);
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
