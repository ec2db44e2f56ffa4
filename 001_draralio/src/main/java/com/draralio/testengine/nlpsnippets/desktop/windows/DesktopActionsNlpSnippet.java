/*
 * Clicks a UI element named by an identifier. It looks the element up, checks that it is enabled
 * and visible (scrolling once if not), then clicks it directly, or with a mouse-action click for
 * Flutter apps. WebDriver failures are split by type: session, unreachable, timeout and not-found
 * errors propagate, intercepted clicks go straight to a javascript click, and other driver errors
 * scroll and then either repeat the whole click once or fall back to javascript. findElement must
 * run before getElement is read, because getElement returns whatever that lookup stored.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.ElementNlpSnippet;
import com.draralio.testengine.nlpsnippets.exceptions.ElementNotDisplayedException;
import com.draralio.testengine.nlpsnippets.exceptions.ElementStateFailureException;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.ElementClickInterceptedException;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NotFoundException;
import org.openqa.selenium.SessionNotCreatedException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.remote.UnreachableBrowserException;

@Log4j2
public abstract class DesktopActionsNlpSnippet extends ElementNlpSnippet {

    private static final String ELEMENT_NOT_DISPLAYED_MSG = "Unable to perform click/check action on element, Element is not displayed.";

    /**
     * Passing retry as false means a second generic failure ends in a javascript click instead of
     * another retry, so the click is repeated at most once.
     */
    private void doRetryClick(String uiIdentifierVariableName) throws Exception {
        doClick(uiIdentifierVariableName, false);
    }

    /**
     * Clicks the element; on a failed click it either retries the click (when retry is true)
     * or falls back to a javascript click.
     */
    @TimeIt(key = "Initiate click")
    private void doClick(final String uiIdentifier, boolean retry) throws Exception {
        try {
            findElement(uiIdentifier);
            WebElement element = ensureElementClickable(uiIdentifier);
            clickElement(uiIdentifier, element);
        }
        catch (TestEngineException testEngineException) {
            // Engine-level failures pass through unchanged, with no retry or javascript fallback.
            throw testEngineException;
        }
        catch (WebDriverException exception) {
            // These errors mean the session or the element lookup itself failed, so no retry or
            // fallback is attempted for them.
            if (exception instanceof SessionNotCreatedException || exception instanceof UnreachableBrowserException ||
                    exception instanceof TimeoutException || exception instanceof NotFoundException) {
                throw exception;
            }
            else if (exception instanceof ElementClickInterceptedException) {
                retryClickUsingJavascript(uiIdentifier);
            } else {
                log.error("Encountered exception, doing a retry: " + exception.getMessage(), exception);
                retryClick(uiIdentifier, retry);
            }
        }
    }

    @TimeIt(key = "(Snippet post-action) Initiate retry click")
    private void retryClick(final String uiIdentifier, boolean retry) throws Exception {
        // Scrolls first so that the repeated click, or the javascript click, targets an element
        // brought into view.
        scrollToElement(uiIdentifier);
        if (retry) {
            doRetryClick(uiIdentifier);
        } else {
            log.info("Retry is false, so using javascript to perform click action");
            clickJavascript(uiIdentifier);
        }
    }

    @TimeIt(key = "(Snippet post-action) Initiate retry click using javascript")
    private void retryClickUsingJavascript(final String uiIdentifier) throws Exception {
        log.info("Getting intercepted exception, so using javascript to perform click action");
        clickJavascript(uiIdentifier);
    }

    @TimeIt(key = "Click on element")
    private void clickElement(final String uiIdentifier, final WebElement element) {
        // When this returns true, the click is sent as a pointer action at the current mouse
        // position rather than on the element object.
        boolean flutterApp = mouseoverIfFlutter(uiIdentifier);
        if (flutterApp) {
            new Actions(getDriver()).click().build().perform();
        } else {
            element.click();
        }
    }

    /**
     * Checks that the element is enabled and displayed; if it is not displayed, scrolls to it
     * and looks it up again.
     */
    @TimeIt(key = "(Snippet pre-action) Ensure element is displayed, scroll if required")
    private WebElement ensureElementClickable(final String uiIdentifier) throws Exception {
        // Reads the element stored by the findElement call that doClick makes just before this.
        WebElement element = getElement();
        if (!element.isEnabled()) {
            throw new ElementStateFailureException("Unable to click on the element, Element is in disabled state.");
        }
        else if (!element.isDisplayed()) {
            log.info("Element is not displayed, trying to scroll and make it visible.");
            scrollToElement(uiIdentifier);
            // Looks the element up again by locator after scrolling. Only this fresh reference is
            // checked and returned.
            element = getDriver().findElement(getBy(uiIdentifier));
            if (!element.isDisplayed()) {
                // A radio or checkbox input that is still hidden is accepted if javascript reports
                // that it has a size or client rects. An element with no type attribute, or with
                // any other type, fails here.
                String elementType = element.getAttribute("type");
                if (elementType == null) {
                    throw new ElementNotDisplayedException(ELEMENT_NOT_DISPLAYED_MSG);
                }
                else if (elementType.equalsIgnoreCase("radio") || elementType.equalsIgnoreCase("checkbox")) {
                    if(!isElementHasViewableDimensions(element)){
                        throw new ElementNotDisplayedException(ELEMENT_NOT_DISPLAYED_MSG);
                    }
                }
                else if (!element.isDisplayed()) {
                    throw new ElementNotDisplayedException(ELEMENT_NOT_DISPLAYED_MSG);
                }
            }
        }
        return element;
    }

    /**
     * Performs a click on the element using javascript.
     */
    @TimeIt(key = "Click using javascript")
    protected void clickJavascript(final String uiIdentifier) throws Exception {
        log.info("Performing click using javascript function");
        // Re-finds the element so that getElement returns the current match for this identifier.
        findElement(uiIdentifier);
        JavascriptExecutor js = (JavascriptExecutor) getDriver();
        // Passing the element as arguments[0] runs the DOM click method on it directly. This does
        // not go through the pointer-based click that raised ElementClickInterceptedException.
        js.executeScript("arguments[0].click();", getElement());
        log.info("Click performed using javascript.Element definition - " + getFindByType(uiIdentifier)
                + ":" + getElementDefinition(uiIdentifier));
    }

    // Treats the element as visible when it has a width, a height or any client rects.
    private boolean isElementHasViewableDimensions(WebElement element) {
        // Any script error returns false, so the element then counts as not viewable. For example,
        // a checkbox with offsetWidth 0 and offsetHeight 0 but one client rect returns true.
        String checkIsDisplayed = "try{ if ( arguments[0].offsetWidth || arguments[0].offsetHeight ||arguments[0].getClientRects().length)return true; else return false;}catch(e){return false;}";
        return (Boolean)((JavascriptExecutor) getDriver()).executeScript(checkIsDisplayed,(Object)element);
    }
}
