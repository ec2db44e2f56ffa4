/*
 * Checks that the current page has a displayed link whose title matches the step's test data.
 * execute builds the element from the LINK_WITH_TITLE dynamic locator, finds it and asserts it is
 * displayed. handleException applies the parent's handling and then passes a not-found message,
 * built from the masked test data, to updateErrorMessageForDynamicLocatorTypes.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

public class VerifyLinkWithTitleNlpSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully verified that the current page contains a link with title as \"%s\"";
    private static final String FAILURE_MESSAGE = "There is no link in current page which has title <b>\"%s\"</b>.";
    private static final String ELEMENT_NOT_DISPLAYED = "Found a link with text <b>\"%s\"</b>, but element is not in displayed state";
    @Override
    protected void execute() throws Exception {
        constructElementWithDynamicLocator(DynamicLocatorTypes.LINK_WITH_TITLE);
        findElement();
        // A link with the title that is found but hidden fails at this assertion.
        StepAssert.assertThat(getElement().isDisplayed(), String.format(ELEMENT_NOT_DISPLAYED, getTestDataMaskResult()));
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
    }

    @Override
    protected void handleException(Exception e) {
        // Parent handling runs first; the title not-found message is then passed on.
        super.handleException(e);
        updateErrorMessageForDynamicLocatorTypes(e, String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
    }
}
