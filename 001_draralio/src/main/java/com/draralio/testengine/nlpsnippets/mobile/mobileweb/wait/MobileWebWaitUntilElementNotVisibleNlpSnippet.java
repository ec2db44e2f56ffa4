/*
 * Waits for an element to become invisible, but counts an element that cannot be found as already
 * gone and passes the step. It saves the step timeout and calls setShortTimeout before the lookup.
 * The invisibility wait then runs on a new WebDriverWait built from the saved value. The finally
 * block restores the saved timeout on every path, including the early return and a thrown timeout.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.time.Duration;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

@Log4j2
public class MobileWebWaitUntilElementNotVisibleNlpSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully waited till the given element is invisible on current page.";
    private static final String SUCCESS_MESSAGE_ELEMENT_NOT_AVAILABLE = "Element not found on the current page.";
    private static final String FAILURE_MESSAGE = "Wait failed: Element with locator <b>\"%s:%s\"</b> was found but remained <b>visible</b>, it did not become invisible within the configured <b>%s</b> second timeout.";


    @Override
    public void execute() throws Exception {
        // This value is read before setShortTimeout runs. The wait, the failure text and the
        // restore in finally all use it.
        Long initialTimeOut = getTimeout();
        try {
            setShortTimeout();
            try {
                findElement();
            } catch (Exception e) {
                log.debug("An exception occurred while attempting to find the element. Setting success message. Exception: {}", e.getMessage(), e);
                setSuccessMessage(SUCCESS_MESSAGE_ELEMENT_NOT_AVAILABLE);
                return;
            }
            waitUntilElementInvisibility(initialTimeOut);
        } catch (TimeoutException | ClassCastException e) {
            throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), initialTimeOut), e.getCause());
        } finally {
            setInitialTimeout(initialTimeOut);
        }
    }

    private void waitUntilElementInvisibility(Long initialTimeOut) {
        // A fresh WebDriverWait is built so that the wait gets the full saved timeout, for example
        // 30 seconds, rather than the shortened lookup timeout.
        WebDriverWait webDriverWait = new WebDriverWait(getDriver(), Duration.ofSeconds(initialTimeOut));
        boolean result = (boolean) webDriverWait.until(ExpectedConditions.invisibilityOf(getElement()));
        StepAssert.waitSucceeded(result, String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), initialTimeOut));
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
