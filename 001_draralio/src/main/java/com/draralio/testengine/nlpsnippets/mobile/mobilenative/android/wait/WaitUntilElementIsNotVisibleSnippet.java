package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

import org.openqa.selenium.TimeoutException;

/**
 * Waits until an element is no longer visible, blocked from view, or
 * physically removed, on the screen. Used for fields and controls.
 * 
 */
public class WaitUntilElementIsNotVisibleSnippet
        extends ElementNlpSnippet {
    /**
     * Message displayed when the element was found and then became invisible
     * within the timeout.
     */
    private static final String SUCCESS_MESSAGE =
            "Successfully waited till the given element is invisible on current page.";

    /**
     * Message displayed when the element was never found. The element
     * is already not visible, so the wait is treated as satisfied.
     */
    private static final String SUCCESS_MESSAGE_ELEMENT_NOT_AVAILABLE = "Element not found on the current page.";

    /**
     * Message displayed when the element remained visible for the entire
     * configured timeout.
     */
    private static final String FAILURE_MESSAGE =
            "Wait failed: Element with locator <b>\"%s:%s\"</b> was found but remained <b>visible</b>, "
                    + "it did not become invisible within the configured <b>%s</b> second timeout.";

    /**
     * Executes the wait NLP snippet and sets the result success or error
     * message.
     * 
     * @throws Exception if an error is encountered while executing any step
     */
    @Override
    public void execute() throws Exception {
        try {
            // True means the element never appeared. This step counts that as success, since an
            // absent element is not visible.
            boolean elementWasNeverFound = waitUntilElementNotVisible();
            setSuccessMessage(elementWasNeverFound ? SUCCESS_MESSAGE_ELEMENT_NOT_AVAILABLE : SUCCESS_MESSAGE);
        } catch (TimeoutException | ClassCastException e) {
            throw new ElementTimeoutException(
                    String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getTimeout()), e.getCause());
        }
    }
}
