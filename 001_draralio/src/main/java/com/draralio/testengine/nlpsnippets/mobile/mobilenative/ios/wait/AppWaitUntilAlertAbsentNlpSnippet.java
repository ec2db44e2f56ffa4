/*
 * Waits until no alert dialog is showing, using the inherited WebDriver wait and timeout, and
 * records a success message once the wait returns true.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.ExpectedConditions;

public class AppWaitUntilAlertAbsentNlpSnippet extends ElementNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Alert absence verified on the page";
    private static final String FAILURE_MESSAGE = "There is an alert present on the current page, Waited for <b>%s</b> seconds for alert to close/disappear";

    @Override
    public void execute() throws Exception {
        try {
            // ExpectedConditions.not(alertIsPresent()) yields true when no alert is open, so
            // until() returns as soon as the alert closes or if none was shown.
            boolean alertAbsent = getWebDriverWait().until((WebDriver webDriver) -> ExpectedConditions.not(ExpectedConditions.alertIsPresent()).apply(webDriver));
            StepAssert.waitSucceeded(alertAbsent, String.format(FAILURE_MESSAGE, getTimeout()));
            setSuccessMessage(SUCCESS_MESSAGE);
        } catch (TimeoutException e) {
            // An expired wait becomes ElementTimeoutException with the timeout in its text; only
            // the cause of the caught exception is passed on.
            throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getTimeout()), e.getCause());
        }
    }
}
