/*
 * Takes a snapshot of an element's class attribute and then polls until
 * CustomExpectedConditions.classtobeChanged reports a change from that snapshot. The old value is
 * echoed in the failure text.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.keywords.CustomExpectedConditions;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.openqa.selenium.TimeoutException;

public class MobileWebWaitUntilElementsClassChangedNlpSnippet extends ElementNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Successfully waited until class attribute is changed for the element.";
    private static final String FAILURE_MESSAGE = "Class attribute for the element located by <b>\"%s:%s\"</b> has not changed, Waited for <b>%s</b> seconds for element's class attribute to change from previous value.<br>Old Class Attribute:\"%s\"";

    @Override
    protected void execute() throws Exception{
        // The variable starts as null so that the catch can still format its message. If the
        // timeout comes from findElement, the old value shows as "null".
        String oldClassName = null;
        boolean result;
        try {
            findElement();
            oldClassName = getElement().getAttribute("class");
            // This copy is effectively final, which the lambda below requires, because
            // oldClassName itself is reassigned.
            String finalOldClassName = oldClassName;
            result = (boolean)getWebDriverWait().until(webDriver -> CustomExpectedConditions.classtobeChanged(getElement(),finalOldClassName).apply(webDriver));
            // A false result fails with the same message as a timeout, including the old class
            // value.
            StepAssert.waitSucceeded(result,String.format(FAILURE_MESSAGE,getFindByType(),getElementDefinition(),getTimeout(),oldClassName));
            setSuccessMessage(SUCCESS_MESSAGE);
        }catch (TimeoutException e){
            throw new ElementTimeoutException(String.format(FAILURE_MESSAGE,getFindByType(),getElementDefinition(),getTimeout(),oldClassName),e.getCause());
        }
    }
}
