/*
 * Clicks and scrolls web elements through Selenium, falling back to a JavaScript click when a
 * native click is intercepted or fails. Each click first passes through ensureElementClickable,
 * which rejects disabled elements. For hidden ones it scrolls them into view and finds them again
 * with their locator before the click. flutterClick instead clicks at raw viewport coordinates,
 * and scrollIntoView centres an element, scrolling the window when that fails.
 */
package com.draralio.testengine.service.nlp;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.nlpsnippets.exceptions.ElementNotDisplayedException;
import com.draralio.testengine.nlpsnippets.exceptions.ElementStateFailureException;

import java.time.Duration;
import java.util.Collections;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;
import org.openqa.selenium.ElementClickInterceptedException;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NotFoundException;
import org.openqa.selenium.SessionNotCreatedException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.interactions.Interaction;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;

@Log4j2
public class ElementActionNLPService extends ElementNLPService implements IElementActionNLPService {

    private static final String ELEMENT_NOT_DISPLAYED_MSG = "Unable to perform click/check action on element, Element is not displayed.";


    @Override
    public void click(WebDriver driver, WebElement element, By by) {
        // Defaults to no retry, so failures other than the rethrown ones go straight to a
        // JavaScript click.
        click(driver, element, by, false);
    }

    @Override
    public void click(WebDriver driver, WebElement element, By by, boolean retryOnce) {
        try {
            // The returned element may have been found again, so it replaces the parameter for
            // both the native click and any fallback below.
            element = ensureElementClickable(driver, element, by);
            element.click();
        } catch (ElementClickInterceptedException ex) {
            // ElementClickInterceptedException is a WebDriverException subclass, so it has to be
            // caught before the generic handler below.
            log.error("Encountered ElementClickInterceptedException, doing a forceJSClick {}", ex.getMessage(), ex);
            forceJSClick(driver, element);
        } catch (SessionNotCreatedException | UnreachableBrowserException |  TimeoutException | NotFoundException e) {
            // Session, browser, timeout and not-found failures are rethrown ahead of the generic
            // WebDriverException catch, so they never reach a JavaScript fallback.
            throw e;
        } catch (WebDriverException ex) {
            log.error("Encountered exception, doing a retry: {}", ex.getMessage(), ex);
            if (retryOnce) {
                log.error("Encountered exception, doing a retry: {}", ex.getMessage(), ex);
                // This calls the three-argument overload, so retryOnce is false on the retry, and
                // a second failure ends in forceJSClick rather than another retry.
                click(driver, element, by);
            } else {
                log.error("Encountered exception, doing a forceJSClick: {}", ex.getMessage(), ex);
                forceJSClick(driver, element);
            }
        }
    }

    @Override
    public void forceJSClick(WebDriver driver, WebElement element) {
        log.info("Performing click using javascript function");
        JavascriptExecutor js = (JavascriptExecutor) driver;
        // The script clicks through the DOM, so Selenium's own visibility and overlap checks do
        // not apply.
        js.executeScript("arguments[0].click();", element);
        log.info("Click performed using javascript.Element definition - {}", element);
    }

    @TimeIt(key = "Clicking flutter element by mouse overing and clicking")
    @Override
    public void flutterClick(WebDriver driver, String[] coordinates) {
        // Expects at least two numeric strings, x then y; for example {"120","45"} moves to
        // viewport point (120, 45). Fewer entries or non-numeric text throw.
        int x = Integer.parseInt(coordinates[0]);
        int y = Integer.parseInt(coordinates[1]);

        PointerInput mouse = new PointerInput(PointerInput.Kind.MOUSE, "default mouse");
        Interaction move = mouse.createPointerMove(Duration.ZERO, PointerInput.Origin.viewport(), x, y);

        Sequence actions = new Sequence(mouse, 0).addAction(move);
        ((RemoteWebDriver) driver).perform(Collections.singletonList(actions));

        // Clicks at the pointer's current location, which the move above has just set.
        Actions clickAction = new Actions(driver);
        clickAction.click().build().perform();
    }

    @Override
    @TimeIt(key = "Scroll element into view using javascript")
    public void scrollIntoView(WebDriver driver, WebElement element) {
        // The script returns false when scrollIntoView ran, and true only if it threw.
        String scrollToElement = "try{ arguments[0].scrollIntoView({ behavior: 'auto', block: 'center', inline: 'center'}); return false;}catch(e){return true;}";

        Object result = ((JavascriptExecutor) driver).executeScript(scrollToElement, element);
        if (result instanceof Boolean && (Boolean) result) {
            // The fallback scrolls by the element's top minus half the viewport height; with top
            // 1000 and an 800-pixel viewport it scrolls 600, leaving the top at 400.
            String scrollElementIntoMiddle = "var viewPortHeight = Math.max(document.documentElement.clientHeight, window.innerHeight || 0);" +
                    "var elementTop = arguments[0].getBoundingClientRect().top;" +
                    "window.scrollBy(0, elementTop-(viewPortHeight/2));";
            ((JavascriptExecutor) driver).executeScript(scrollElementIntoMiddle, element);
        }
    }

    @TimeIt(key = "(Snippet pre-action) Ensure element is displayed, scroll if required")
    private WebElement ensureElementClickable(WebDriver driver, WebElement element, By by) {
        // A disabled element fails at once, before any scrolling.
        if (!element.isEnabled()) {
            throw new ElementStateFailureException("Unable to click on the element, Element is in disabled state.");
        }
        if (!element.isDisplayed()) {
            log.info("Element is not displayed, trying to scroll and make it visible.");
            scrollIntoView(driver, element);
            // Finding it again by the locator picks up the element as it is after scrolling.
            element = driver.findElement(by);
            if (!element.isDisplayed()) {
                // If it is still hidden after scrolling, an element with no type attribute fails.
                // Radio and checkbox inputs pass if they have width, height or client rects, and
                // any other type fails.
                String elementType = element.getAttribute("type");
                if(elementType==null) {
                    throw new ElementNotDisplayedException(ELEMENT_NOT_DISPLAYED_MSG);
                }
                boolean isElementDisplayed = element.isDisplayed();
                if (elementType.equalsIgnoreCase("radio") || elementType.equalsIgnoreCase("checkbox")) {
                    isElementDisplayed = isElementHasViewableDimensions(driver, element);
                    if(!isElementDisplayed) {
                        throw new ElementNotDisplayedException(ELEMENT_NOT_DISPLAYED_MSG);
                    }
                }
                if(!isElementDisplayed) {
                    throw new ElementNotDisplayedException(ELEMENT_NOT_DISPLAYED_MSG);
                }
            }
        }
        return element;
    }

    @TimeIt(key = "Check if element has viewable dimensions")
    private boolean isElementHasViewableDimensions(WebDriver driver, WebElement element) {
        // True when width, height or the rect count is nonzero; a script error yields false.
        String checkIsDisplayed = "try{ if ( arguments[0].offsetWidth || arguments[0].offsetHeight " +
                "||arguments[0].getClientRects().length)return true; else return false;}catch(e){return false;}";
        Object result = ((JavascriptExecutor) driver).executeScript(checkIsDisplayed, element);
        return (Boolean)result;
    }
}
