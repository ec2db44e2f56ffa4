/*
 * Checks that the current page has a displayed link with the text given as test data. execute
 * builds the element from the LINK_WITH_TEXT dynamic locator, finds it and asserts it is
 * displayed. handleException runs the parent's handling, then passes the not-found message built
 * with the masked test data to updateErrorMessageForDynamicLocatorTypes.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

public class VerifyLinkWithTextNlpSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully verified that the current page contains a link with text \"%s\"";
    private static final String FAILURE_MESSAGE = "There is no link in current page which has text <b>\"%s\"</b>.";
    private static final String ELEMENT_NOT_DISPLAYED = "Found a link with text <b>\"%s\"</b>, but element is not in displayed state";
    @Override
    protected void execute() throws Exception {
        constructElementWithDynamicLocator(DynamicLocatorTypes.LINK_WITH_TEXT);
        findElement();
        // A link that is found but hidden fails here instead of at the lookup.
        StepAssert.assertThat(getElement().isDisplayed(), String.format(ELEMENT_NOT_DISPLAYED, getTestDataMaskResult()));
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));

    }

    @Override
    protected void handleException(Exception e) {
        // Parent handling first; the link-text not-found message is then passed on.
        super.handleException(e);
        updateErrorMessageForDynamicLocatorTypes(e, String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
    }
}
