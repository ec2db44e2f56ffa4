/*
 * Selects a checkbox found by its exact label. execute builds the element from the
 * CHECKBOX_WITH_LABEL dynamic locator and then calls the inherited check(). Each of the three
 * message overrides formats the masked test data into one template, so every report names the same
 * label value.
 */
package com.draralio.testengine.nlpsnippets.web.checkbox;

import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class SelectCheckBoxWithLabelNlpSnippet extends CheckBoxNlpSnippet {
    /**
     * For masked test data Accept this gives Successfully selected checkbox with label "Accept".
     * The failure templates put the value in bold markup instead of plain quotes.
     */
    private static final String SUCCESS_MESSAGE_CHECKBOX_SELECTED = "Successfully selected checkbox with label \"%s\".";
    private static final String FAILURE_MESSAGE_NOT_SELECTED ="Unable to check/select checkbox,Please verify the checkbox with label <b>\"%s\"</b> is enabled for select/check action.";
    private static final String ELEMENT_NOT_FOUND_FAILED_MESSAGE ="There is no checkbox with label <b>\"%s\"</b>.Please verify the checkbox is present with given label.";

    @Override
    protected void execute() throws Exception {
        constructElementWithDynamicLocator(DynamicLocatorTypes.CHECKBOX_WITH_LABEL);
        check();
    }

    @Override
    protected String getSelectSucceededMessage() {
        return String.format(SUCCESS_MESSAGE_CHECKBOX_SELECTED, getTestDataMaskResult());
    }

    @Override
    protected String getSelectFailedMessage() {
        return String.format(FAILURE_MESSAGE_NOT_SELECTED, getTestDataMaskResult());
    }

    @Override
    protected String getElementNotFoundMessage() {
        return String.format(ELEMENT_NOT_FOUND_FAILED_MESSAGE, getTestDataMaskResult());
    }
}
