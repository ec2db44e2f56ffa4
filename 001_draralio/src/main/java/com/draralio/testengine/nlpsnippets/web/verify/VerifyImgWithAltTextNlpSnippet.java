/*
 * Checks that the page has a displayed image whose alt text matches the step's test data. execute
 * builds the element from the IMAGE_WITH_ALT dynamic locator, finds it, then asserts it is
 * displayed, with messages showing the value from getTestDataMaskResult. When the step throws,
 * handleException runs the inherited handling and then passes a not-found message to
 * updateErrorMessageForDynamicLocatorTypes.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

public class VerifyImgWithAltTextNlpSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully verified that the page contains an image element with alt text as \"%s\"";
    private static final String FAILURE_MESSAGE = "There is no Image element with alt text <b>\"%s\"</b> in this page";
    private static final String ELEMENT_NOT_DISPLAYED = "Found an image with alt text as <b>\"%s\"</b>, but element is not in displayed state";
    @Override
    protected void execute() throws Exception {
        constructElementWithDynamicLocator(DynamicLocatorTypes.IMAGE_WITH_ALT);
        findElement();
        // An image present in the page but hidden fails here with ELEMENT_NOT_DISPLAYED.
        StepAssert.assertThat(getElement().isDisplayed(), String.format(ELEMENT_NOT_DISPLAYED, getTestDataMaskResult()));
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
    }

    @Override
    protected void handleException(Exception e) {
        // The parent's handling runs first, so the not-found text supplied next is applied after
        // it.
        super.handleException(e);
        updateErrorMessageForDynamicLocatorTypes(e, String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
    }

}
