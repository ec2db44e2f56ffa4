/*
 * Clicks a link found by a dynamic locator for a link title and reports success. On failure it
 * replaces the error text with a message that quotes the masked title test data.
 */
package com.draralio.testengine.nlpsnippets.web.click;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.web.ElementActionNlpSnippet;

public class ClickOnLinkWithTitleNlpSnippet extends ElementActionNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully executed click action.";
    private static final String FAILURE_MESSAGE = "Unable to click on link. Please verify the link is present " +
            "with given title <b>\"%s\"</b>.";

    @Override
    protected void execute() throws Exception {
        constructElementWithDynamicLocator(DynamicLocatorTypes.LINK_WITH_TITLE);
        click("ui-identifier", true);
        setSuccessMessage(SUCCESS_MESSAGE);
    }

    @Override
    protected void handleException(Exception e) {
        // Base handling runs first, then the title-specific text is applied, with the masked test
        // data in place of %s.
        super.handleException(e);
        updateErrorMessageForDynamicLocatorTypes(e, String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
    }
}
