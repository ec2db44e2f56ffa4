/*
 * Reads the located element's value attribute, falling back to the JavaScript value property when
 * that attribute is null or empty. It asserts that the result is present and not whitespace-only.
 * The success message reports the value that was found.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.JavascriptExecutor;

public class MobileWebVerifyValueNotEmptyNlpSnippet extends ElementActionNlpSnippet {

    private static final String SUCCESS_MESSAGE = "The value for element corresponding to the locator  \"%s:%s\" has value \"%s\"";
    private static final String FAILURE_MESSAGE_MISMATCH = "The value property for element corresponding to the locator <b>\"%s:%s\" </b>is empty";
    private static final String FAILURE_MESSAGE_NOT_AVAILABLE = "The value property for element corresponding to the locator <b>\"%s:%s\"</b> is not available.";

    @Override
    protected void execute() throws Exception {

        findElementAndScrollIfRequire();

        String scrollMessage = StringUtils.defaultString(getSuccessMessage());
        String elementValue = getElement().getAttribute("value");
        // The script result overrides an empty attribute, so text held only in the live property
        // still passes the check.
        if(StringUtils.isEmpty(elementValue)) {
            elementValue = (String) ((JavascriptExecutor) getDriver()).executeScript("return arguments[0].value;",
                    getElement());
        }
        setActualValue(elementValue);
        StepAssert.assertNotNull(getActualValue(),
                scrollMessage + String.format(FAILURE_MESSAGE_NOT_AVAILABLE, getFindByType(), getElementDefinition()));

        // After trimming, a value such as "   " becomes empty and fails. A null value has already
        // failed at the not-available check above.
        StepAssert.assertThat(!getActualValue().toString().trim().isEmpty() , scrollMessage + (String.format(FAILURE_MESSAGE_MISMATCH,
                getFindByType(), getElementDefinition())));

        setSuccessMessage(scrollMessage
                + String.format(SUCCESS_MESSAGE, getFindByType(),
                getElementDefinition(), getActualValue().toString()));
    }


}
