/*
 * Treats the located element as editable only when it has no readonly attribute and reports itself
 * enabled. It stores that boolean as the actual value and fails with the read-only message
 * otherwise.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;

public class VerifyElementIsEditableSnippet extends ElementActionNlpSnippet {

    private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is Editable";
    private static final String FAILURE_MESSAGE = "The element corresponding to the locator <b>\"%s:%s\"</b> is in Readonly state";

    @Override
    public void execute() throws Exception {

        findElementAndScrollIfRequire();

        String scrollMessage = StringUtils.defaultString(getSuccessMessage());
        String readonlyAttribute = getElement().getAttribute("readonly");
        // Only a null readonly attribute passes, so any value, even an empty one, makes the
        // element read-only. When readonly is present, isEnabled is never called.
        setActualValue(readonlyAttribute == null && getElement().isEnabled());
        StepAssert.assertThat(Boolean.TRUE.equals(getActualValue()),
                scrollMessage + String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition()));

        setSuccessMessage(scrollMessage
                + String.format(SUCCESS_MESSAGE, getFindByType(),
                getElementDefinition()));
    }
}
