package com.draralio.testengine.smartexecution.settle;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.springframework.stereotype.Service;

/**
 * Tells whether an element is still attached to the page.
 *
 * <p>A driver will not pass a detached element to a script and reports a
 * {@link StaleElementReferenceException} instead; that is taken as the answer
 * "no longer attached".
 */
@Service
public class ElementAttachmentProbe {

    private static final Logger log = LogManager.getLogger(ElementAttachmentProbe.class);

    /**
     * The comparison runs in the page, so only a strict boolean true comes back as true; an
     * undefined isConnected yields false there.
     */
    private static final String IS_CONNECTED = "return arguments[0].isConnected === true;";

    /**
     * {@code false} means the element is no longer part of the page. {@code true}
     * covers a live element and anything we could not ask about.
     */
    public boolean isAttached(WebDriver driver, WebElement element) {
        try {
            JavascriptExecutor script = (JavascriptExecutor) driver;
            Object connected = script.executeScript(IS_CONNECTED, element);
            // Only an explicit FALSE counts as detached; null or any other result is read as still
            // attached.
            return !Boolean.FALSE.equals(connected);
        } catch (StaleElementReferenceException detached) {
            log.info("The driver will not pass this element to a script; it is no longer attached");
            return false;
        } catch (RuntimeException unavailable) {
            // Without an answer the element is assumed to be attached.
            log.debug("Could not ask whether the element is still attached; assuming it is", unavailable);
            // Failures other than staleness, such as a driver that cannot run scripts, leave the
            // answer open and so report attached.
            return true;
        }
    }
}
