/*
 * Checks that the current page has a displayed link whose text contains the step's test data.
 * execute builds the element from the LINK_WITH_PARTIALTEXT dynamic locator, finds it, then
 * asserts it is displayed. handleException keeps the parent's handling and then passes a not-found
 * message, using the masked test data, to updateErrorMessageForDynamicLocatorTypes.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

public class VerifyLinkWithPartialTextNlpSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully verified that the current page has a link containing text \"%s\"";
    private static final String FAILURE_MESSAGE = "There is no link in current page which has text that contains <b>\"%s\"</b>.";
    private static final String ELEMENT_NOT_DISPLAYED = "Found a link with partial text as <b>\"%s\"</b>, but element is not in displayed state";
    @Override
    protected void execute() throws Exception {
        constructElementWithDynamicLocator(DynamicLocatorTypes.LINK_WITH_PARTIALTEXT);
        findElement();
        // A matching link that is found but hidden fails here with ELEMENT_NOT_DISPLAYED.
        StepAssert.assertThat(getElement().isDisplayed(), String.format(ELEMENT_NOT_DISPLAYED, getTestDataMaskResult()));
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
    }

    @Override
    protected void handleException(Exception e) {
        // The parent's handling runs before the partial-text not-found message is passed on.
        super.handleException(e);
        updateErrorMessageForDynamicLocatorTypes(e, String.format(FAILURE_MESSAGE, getTestDataMaskResult()));

    }
}
