/*
 * Polls CustomExpectedConditions.waitForPageLoadUsingJS on the step's WebDriverWait until it
 * returns true. A false result or a timeout fails the step with the timeout in seconds.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.keywords.CustomExpectedConditions;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.TimeoutException;

@Log4j2
public class MobileWebWaitUntilPageLoadIsCompletedNlpSnippet extends DriverNlpSnippet {
    /**
     * The success text warns that readiness can come before single-page content appears.
     */
    private static final String SUCCESS_MESSAGE = "Successfully waited until the page is loaded completely. " +
            "This step will success immediately when the document ready state is true." +
            " There may be single page applications will have some delay post that, in such scenarios , use element wait grammar to wait for element";
    private static final String FAILURE_MESSAGE = "Page is not completely loaded in given wait time, If page is not loaded completely," +
            " you may try increasing step timeout. Waited <b>%s</b> seconds for page to load completely.";


    @Override
    public void execute() throws Exception {
        try {
            // The condition's result is cast to boolean because until returns its generic value.
            boolean result = (boolean)getWebDriverWait().until(webDriver -> CustomExpectedConditions.waitForPageLoadUsingJS().apply(webDriver));
            StepAssert.waitSucceeded(result,String.format(FAILURE_MESSAGE,getTimeout()));
            setSuccessMessage(SUCCESS_MESSAGE);
        } catch (TimeoutException e) {
            // With a 30-second timeout, the message reads "Waited 30 seconds".
            throw new ElementTimeoutException(String.format(FAILURE_MESSAGE,getTimeout()),e.getCause());
        }
    }
}
