/*
 * Enters test data into a password text box whose label contains a given text. execute() builds
 * the identifier from the PASSWORDTEXTBOX_WITH_PARTIALLABEL locator and then delegates to enter().
 * The overrides phrase every outcome as a "label containing" match, with getAttribute() supplying
 * the label fragment.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInPasswordTextBoxWithLabelContainingNlpSnippet extends EnterNlpSnippet{
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the password text box with label containing \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. <br>Please verify if the password text box with label containing <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a password text box which contains label <b>\"%s\"</b>.<br>If the password text box is present in the page, please verify the label of password text box contains given test data.";

    @Override
    protected void execute() throws Exception {
        // The partial-label locator type is what separates this class from the exact-label
        // variant. Everything else in the call is the same as in the other snippets.
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.PASSWORDTEXTBOX_WITH_PARTIALLABEL, "ui-identifier", "test-data", "attribute", true);
        enter();
    }

    @Override
    protected String getSelectSucceededMessage() {
        return String.format(SUCCESS_MESSAGE,getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getEnterFailedMessage() {
        // The masked data goes first and the label fragment second. Both are wrapped in bold HTML
        // tags with a line break before the hint.
        return String.format(FAILURE_MESSAGE_NODATA, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getElementNotFoundMessage() {
        // A fragment "Pass" gives "Unable to find a password text box which contains label
        // "Pass"", followed by a hint to check that the label contains it.
        return String.format(ELEMENT_NOT_FOUND, getAttribute());
    }
}
