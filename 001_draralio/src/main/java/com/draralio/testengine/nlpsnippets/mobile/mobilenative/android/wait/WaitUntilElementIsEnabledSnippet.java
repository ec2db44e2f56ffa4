package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementNotFoundException;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.TimeoutException;

/**
 * Waits until an element is enabled on the screen. Used for fields and
 * controls.
 * 
 */
public class WaitUntilElementIsEnabledSnippet
        extends ElementNlpSnippet {
    /**
     * Message displayed when the wait succeeds.
     */
    private static final String SUCCESS_MESSAGE = "Successfully waited till the given element is enabled on current page.";

    /**
     * Message displayed when the element cannot be found within the
     * configured timeout.
     */
    private static final String NOT_FOUND_MESSAGE =
            "Wait failed: No element matching locator <b>\"%s:%s\"</b> was found on the page "
                    + "within the configured <b>%s</b> second timeout.";

    /**
     * Message displayed when the element is present but never becomes enabled
     * within the configured timeout.
     */
    private static final String FAILURE_MESSAGE =
            "Wait failed: Element with locator <b>\"%s:%s\"</b> was found but did not become <b>enabled</b> "
                    + "within the configured <b>%s</b> second timeout.";

    /**
     * Executes the wait NLP snippet and sets the result success or error
     * message.
     * 
     * @throws Exception if an error is encountered while executing any step
     */
    @Override
    public void execute() throws Exception {
        // The three placeholders are locator type, locator definition and timeout in seconds. For
        // example, "id", "login" and 30 give "id:login" and "30 second timeout".
        try {
            boolean elementIsEnabled = waitUntilElementIsEnabled();
            // FAILURE_MESSAGE is passed for the case where the wait returns false. A present but
            // still disabled element then reads the same as a timed-out one.
            StepAssert.waitSucceeded(elementIsEnabled, String.format(FAILURE_MESSAGE, getFindByType(),
                    getElementDefinition(), getTimeout()));
            setSuccessMessage(SUCCESS_MESSAGE);
        } catch (NoSuchElementException e) {
            throw new ElementNotFoundException(
                    String.format(NOT_FOUND_MESSAGE, getFindByType(), getElementDefinition(), getTimeout()), e);
        } catch (TimeoutException | ClassCastException e) {
            throw new ElementTimeoutException(
                    String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getTimeout()), e.getCause());
        }
    }
}
