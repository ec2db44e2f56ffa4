/*
 * Reads the located element's value attribute and asserts that the value is present but blank, so
 * whitespace-only counts as empty. When the attribute is null or empty, it asks the browser for
 * the element's value property through JavaScript. Success and failure messages follow the scroll
 * message, and a failure shows the actual value.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.JavascriptExecutor;

public class MobileWebVerifyValueEmptyNlpSnippet extends ElementActionNlpSnippet {

    private static final String SUCCESS_MESSAGE = "The value for element corresponding to the locator  \"%s:%s\"  is Empty";
    private static final String FAILURE_MESSAGE_MISMATCH = "The value property for element corresponding to the locator <b>\"%s:%s\"</b> is NOT EMPTY <br>Actual value for element is:: \"%s\"";
    private static final String FAILURE_MESSAGE_NOT_AVAILABLE = "The value property for element corresponding to the locator <b>\"%s:%s\"</b> is not available.";

    @Override
    protected void execute() throws Exception {

        findElementAndScrollIfRequire();

        String scrollMessage = StringUtils.defaultString(getSuccessMessage());
        String elementValue = getElement().getAttribute("value");
        // Whatever the script returns replaces the attribute result, including null. So a field
        // whose attribute is empty but whose property holds text is judged by that property.
        if(StringUtils.isEmpty(elementValue)) {
            elementValue = (String) ((JavascriptExecutor) getDriver()).executeScript("return arguments[0].value;",
                    getElement());
        }
        setActualValue(elementValue);
        // This check comes first because the blank test below calls toString on the value. A null
        // from both reads fails as "not available" rather than "not empty".
        StepAssert.assertNotNull(getActualValue(),
                scrollMessage + String.format(FAILURE_MESSAGE_NOT_AVAILABLE, getFindByType(), getElementDefinition()));

        StepAssert.assertThat(StringUtils.isBlank(getActualValue().toString()),
                scrollMessage + String.format(FAILURE_MESSAGE_MISMATCH, getFindByType(),
                        getElementDefinition(),getActualValue().toString()));

        setSuccessMessage(scrollMessage
                + String.format(SUCCESS_MESSAGE, getFindByType(),
                        getElementDefinition()));
    }



}
