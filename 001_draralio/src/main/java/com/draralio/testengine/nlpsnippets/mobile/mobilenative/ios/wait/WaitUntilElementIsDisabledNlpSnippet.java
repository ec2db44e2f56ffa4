/*
 * Waits for the configured element to become disabled and reports two failures separately: no
 * element matched the locator, or an element was found but stayed enabled past the timeout.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementNotFoundException;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.TimeoutException;

public class WaitUntilElementIsDisabledNlpSnippet extends ElementNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Successfully waited till the given element is disabled on current page.";
    private static final String NOT_FOUND_MESSAGE = "Wait failed: No element matching locator <b>\"%s:%s\"</b> was found on the page within the configured <b>%s</b> second timeout.";
    private static final String FAILURE_MESSAGE = "Wait failed: Element with locator <b>\"%s:%s\"</b> was found but did not become <b>disabled</b> within the configured <b>%s</b> second timeout.";

    @Override
    public void execute() throws Exception {
        try {
            boolean isDisabled = waitUntilElementIsDisabled();
            // A false result from the wait is passed to waitSucceeded along with the not-disabled
            // message.
            StepAssert.waitSucceeded(isDisabled, String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getTimeout()));
            setSuccessMessage(SUCCESS_MESSAGE);
        } catch (NoSuchElementException e) {
            // A locator that matches nothing produces the not-found text, and the whole
            // NoSuchElementException is kept as the cause.
            throw new ElementNotFoundException(String.format(NOT_FOUND_MESSAGE, getFindByType(), getElementDefinition(), getTimeout()), e);
        } catch (TimeoutException | ClassCastException e) {
            // Timeouts and ClassCastException share the not-disabled text; only the caught
            // exception's cause is forwarded.
            throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getTimeout()), e.getCause());
        }
    }
}
