/*
 * Base for steps that check whether a located element's selected state is the one a subclass
 * wants. execute finds the element, scrolling when required, reads isSelected and asks
 * isExpectedState whether that reading is acceptable, asserting on the answer. The expectedState
 * field supplies only the wording placed in the messages; if it is unset the messages print null.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;

public abstract class VerifyRadioElementNlpSnippet extends ElementActionNlpSnippet {
    private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is %s state";
    private static final String FAILURE_MESSAGE = "The element corresponding to the locator <b>\"%s:%s\"</b> is not %s state";
    public String expectedState;

    /**
     * Receives the element's isSelected value and returns true when it matches the wanted state; a
     * check for selected would return the value as is, a check for not selected its negation.
     */
    protected abstract boolean isExpectedState(boolean actualState);

    @Override
    public void execute() throws Exception {
        findElementAndScrollIfRequire();
        String scrollMessage = StringUtils.defaultString(getSuccessMessage());
            boolean actualState = getElement().isSelected();
            // This local holds the pass or fail answer; the message wording still comes from the
            // field through getExpectedState.
            boolean expectedState = isExpectedState(actualState);
            StepAssert.assertThat(expectedState, scrollMessage + String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getExpectedState()));
            setSuccessMessage( scrollMessage + String.format(SUCCESS_MESSAGE, getFindByType(),getElementDefinition(), getExpectedState()));
    }


    private String getExpectedState() {
        return expectedState;
    }
}
