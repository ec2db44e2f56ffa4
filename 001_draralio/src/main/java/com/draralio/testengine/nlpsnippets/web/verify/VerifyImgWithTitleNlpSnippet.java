/*
 * Checks that the page has a displayed image whose title matches the step's test data. execute
 * builds the element from the IMAGE_WITH_TITLE dynamic locator, finds it and asserts it is
 * displayed. On an exception, handleException applies the parent's handling and then hands a
 * not-found message, built with the masked test data, to updateErrorMessageForDynamicLocatorTypes.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

public class VerifyImgWithTitleNlpSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully verified that the page contains an image element with title \"%s\"";
    private static final String FAILURE_MESSAGE = "There is no Image element matching title <b>\"%s\"</b> in this page";
    private static final String ELEMENT_NOT_DISPLAYED = "Found an image with title as <b>\"%s\"</b>, but element is not in displayed state";
    @Override
    protected void execute() throws Exception {
        constructElementWithDynamicLocator(DynamicLocatorTypes.IMAGE_WITH_TITLE);
        findElement();
        // A matching image that exists but is hidden fails at this assertion rather than at the
        // lookup.
        StepAssert.assertThat(getElement().isDisplayed(), String.format(ELEMENT_NOT_DISPLAYED,getTestDataMaskResult()));
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
    }

    @Override
    protected void handleException(Exception e) {
        // Parent handling comes first; the title-specific not-found text is then passed on.
        super.handleException(e);
        updateErrorMessageForDynamicLocatorTypes(e, String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
    }
}
