/*
 * Enters test data into a textarea whose label contains a given text. execute() builds the
 * identifier from the TEXTAREA_WITH_PARTIALLABEL locator and then delegates to enter(). The
 * overrides word each outcome as a "label containing" match, with getAttribute() supplying the
 * fragment.
 */
package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnterInTextAreaWithLabelContainingNlpSnippet extends EnterNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" into the textarea with label containing \"%s\"";
    private static final String FAILURE_MESSAGE_NODATA = "Found element, But unable to enter given test data <b>\"%s\"</b>. <br>Please verify if the textarea with label containing <b>%s</b> is enabled and accepting data.";
    private static final String ELEMENT_NOT_FOUND = "Unable to find a textarea which contains label <b>\"%s\"</b>.<br>If the textarea is present in the page, please verify the label of textarea contains given test data.";

    @Override
    protected void execute() throws Exception {
        // The partial-label type is the only difference from the exact-label textarea call. It
        // runs before enter() so that entry uses this match.
        constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes.TEXTAREA_WITH_PARTIALLABEL, "ui-identifier", "test-data", "attribute", true);
        enter();
    }

    @Override
    protected String getSelectSucceededMessage() {
        // With data "note" and fragment "Comm", the result is: Successfully entered data "note"
        // into the textarea with label containing "Comm".
        return String.format(SUCCESS_MESSAGE,getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getEnterFailedMessage() {
        // The masked data comes first and the label fragment second, each in bold.
        return String.format(FAILURE_MESSAGE_NODATA, getTestDataMaskResult(), getAttribute());
    }

    @Override
    protected String getElementNotFoundMessage() {
        // Reports only the fragment, followed by a hint to check that the textarea's label
        // contains it.
        return String.format(ELEMENT_NOT_FOUND, getAttribute());
    }
}
