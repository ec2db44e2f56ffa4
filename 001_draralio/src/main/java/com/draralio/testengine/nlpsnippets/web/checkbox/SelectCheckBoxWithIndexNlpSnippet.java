/*
 * Selects the checkbox at a numeric index taken from the test data. execute builds the element
 * from the CHECKBOX_WITH_INDEX dynamic locator, checks that the test data parses as an integer,
 * and then calls the inherited check(). Each of the three message overrides inserts the masked
 * test data into its own template.
 */
package com.draralio.testengine.nlpsnippets.web.checkbox;

import com.draralio.testengine.formatters.NumberFormatter;
import com.draralio.testengine.keywords.DynamicLocatorTypes;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class SelectCheckBoxWithIndexNlpSnippet extends CheckBoxNlpSnippet {
    /**
     * For masked test data 3 this gives Successfully selected the checkbox at index 3. The failure
     * templates below wrap the value in bold markup instead.
     */
    private static final String SUCCESS_MESSAGE_CHECKBOX_SELECTED = "Successfully selected the checkbox at index %s";
    private static final String FAILURE_MESSAGE_NOT_SELECTED ="Unable to select checkbox,Please verify the checkbox at index <b>\"%s\"</b> is enabled for select action.";
    private static final String ELEMENT_NOT_FOUND_FAILED_MESSAGE ="There is no checkbox at index <b>\"%s\"</b>.Please verify the checkbox is present at given index.";
    private static final String ELEMENT_IS_NOT_A_NUMBER = "Selected index <b>\"%s\"</b> is not a number, please select index as number";

    @Override
    protected void execute() throws Exception {
        constructElementWithDynamicLocator(DynamicLocatorTypes.CHECKBOX_WITH_INDEX);
        // Validates that the test data is an integer index
        NumberFormatter.getIntegerValue(getTestData(), String.format(ELEMENT_IS_NOT_A_NUMBER, getTestDataMaskResult()));
        // check() is reached only after the integer check above has returned normally.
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
