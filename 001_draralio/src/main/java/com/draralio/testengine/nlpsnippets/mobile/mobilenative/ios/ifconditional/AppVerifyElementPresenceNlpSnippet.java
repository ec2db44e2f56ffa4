/*
 * Finds the element, stores whether it is displayed as the actual value and asserts that value is
 * true. Both messages name the locator type and definition.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class AppVerifyElementPresenceNlpSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is displayed in this page";
    private static final String FAILURE_MESSAGE = "The element corresponding to the locator <b>\"%s:%s\"</b> is not displayed on the page";

    /**
     * Protected so that subclasses can change what counts as present without touching execute.
     */
    protected boolean isDisplayed() {
        return getElement().isDisplayed();
    }

    @Override
    public void execute() throws Exception {
        findElement();
        this.setActualValue(isDisplayed());
        // Boolean.TRUE.equals treats a null actual value as not displayed instead of throwing.
        StepAssert.assertThat(Boolean.TRUE.equals(getActualValue()), String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition()));
        this.setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
    }
}
