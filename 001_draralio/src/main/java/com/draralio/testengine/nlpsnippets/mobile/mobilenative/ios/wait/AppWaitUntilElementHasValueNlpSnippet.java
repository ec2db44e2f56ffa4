/*
 * Locates the configured element, then waits until its value attribute contains the step's test
 * data. On failure it reports the locator, the timeout and the masked expected value.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.ExpectedConditions;

public class AppWaitUntilElementHasValueNlpSnippet extends ElementNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Successfully waited until element has given value.";
    private static final String FAILURE_MESSAGE = "The element value corresponding to locator \"%s:%s\" is not matching with expected value.Waited %s seconds for element value to match with expected.<br>Expected value:%s";

    @Override
    protected void execute() throws Exception {
        try {
            // findElement runs before the wait so that the condition built from getElement() has
            // an element to read.
            findElement();
            // textToBePresentInElementValue checks containment, not equality: a value of "John
            // Smith" passes for test data "John".
            boolean elementHasGivenValue = getWebDriverWait().until((WebDriver webDriver) -> ExpectedConditions.
                    textToBePresentInElementValue(getElement(), getTestData()).apply(webDriver));
            // The expected value in the message comes from getTestDataMaskResult rather than from
            // the raw test data.
            StepAssert.waitSucceeded(elementHasGivenValue, String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getTimeout(), getTestDataMaskResult()));
            setSuccessMessage(SUCCESS_MESSAGE);
        } catch (TimeoutException | ClassCastException e) {
            // A ClassCastException is reported with the same timeout text as an expired wait.
            throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getTimeout(), getTestDataMaskResult()), e.getCause());
        }
    }
}
