package com.draralio.testengine.nlpsnippets.mobile.mobilenative;

import com.google.common.collect.ImmutableMap;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.constants.NlpSnippetResult;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.exceptions.ElementNotDisplayedException;
import com.draralio.testengine.nlpsnippets.exceptions.ElementStateFailureException;
import com.draralio.testengine.nlpsnippets.mobile.recorder.TapPoint;
import com.draralio.testengine.nlpsnippets.mobile.recorder.TapPointNlpSnippet;
import com.draralio.testengine.nlpsnippets.model.WebViewContext;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.ios.IOSDriver;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.ElementClickInterceptedException;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NotFoundException;
import org.openqa.selenium.Point;
import org.openqa.selenium.SessionNotCreatedException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;
import org.openqa.selenium.remote.RemoteWebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

@Log4j2
public abstract class ElementActionsNlpSnippet extends ElementNlpSnippet {

    private static final String ELEMENT_NOT_DISPLAYED_MSG = "Unable to perform click/check action on element, Element is not displayed.";

	// Per-thread cache of the driver's context handles; cleared via clearContextHandlesCache().
	private static final ThreadLocal<Set<WebViewContext>> contextHandlesCache = new ThreadLocal<>();

	/**
	 * The first call on a thread queries the driver and later calls reuse that set until
	 * clearContextHandlesCache runs, so the set goes stale if contexts change in between.
	 */
	protected Set<WebViewContext> getCachedContextHandles() {
		Set<WebViewContext> cached = contextHandlesCache.get();
		if (cached != null) return cached;
		Set<WebViewContext> handles = getContextHandles();
		contextHandlesCache.set(handles);
		return handles;
	}

	/** Clears the cached context handles of the current thread. */
	public static void clearContextHandlesCache() {
		// Removing the entry lets the next lookup query the driver again and keeps pooled threads
		// from reusing another run's handles.
		contextHandlesCache.remove();
	}

	/**
	 * Confirms the list of found elements holds an element at the requested
	 * index. Throws a descriptive Exception otherwise.
	 */
	protected void ensureElementFound(List<WebElement> webElements, int index) throws Exception {
		// A null or empty list is reported as no match rather than as an index error.
		if (webElements == null || webElements.isEmpty()) {
			throw new Exception("No elements found matching the locator criteria. The element may not be visible (e.g. keyboard may be covering it).");
		}
		// Valid indexes run from 0 to size-1; e.g. with 3 matches, index 3 is rejected.
		if (index < 0 || index >= webElements.size()) {
			throw new Exception("Element index " + index + " out of bounds. Found " + webElements.size() + " matching element(s).");
		}
	}

	protected boolean isIos() {
		return getDriver() instanceof IOSDriver;
	}

	@TimeIt(key = "Initiate click")
	private void doClick(String uiIdentifierVariableName, boolean retry) throws Exception{
		try {
			findElement(uiIdentifierVariableName);
			WebElement webElement = ensureElementClickable(uiIdentifierVariableName);
			clickElement(uiIdentifierVariableName, webElement);
		} catch (TestEngineException exception) {
			throw exception;
		} catch (WebDriverException e) {
			// Session, reachability, timeout and not-found failures are rethrown as-is; retrying
			// cannot help when the driver or the element lookup itself has failed.
			if (e instanceof SessionNotCreatedException || e instanceof UnreachableBrowserException || e instanceof TimeoutException || e instanceof NotFoundException) {
				throw e;
			}
			else if (e instanceof ElementClickInterceptedException) {
				retryClickUsingJavascript(uiIdentifierVariableName);
			} else {
				log.error("Encountered exception, doing a retry: " + e.getMessage(), e);
				retryClick(uiIdentifierVariableName, retry);
			}
		}
	}

	@TimeIt(key = "(Snippet post-action) Initiate retry click")
	private void retryClick(String uiIdentifierVariableName, boolean retry) throws Exception {
		scrollToElement(uiIdentifierVariableName);
		// When retry is true the native click is tried once more after scrolling; otherwise the
		// JavaScript click is the last attempt.
		if (retry) {
			doRetryClick(uiIdentifierVariableName);
		} else {
			log.info("Retry is false, so using javascript to perform click action");
			clickJavascript(uiIdentifierVariableName);
		}
	}

	@TimeIt(key = "(Snippet post-action) Initiate retry click using javascript")
	private void retryClickUsingJavascript(String uiIdentifierVariableName) throws Exception {
		log.info("Getting intercepted exception, so using javascript to perform click action");
		clickJavascript(uiIdentifierVariableName);
	}

	/**
	 * Recursion is bounded: the retry calls doClick with retry=false, so a second
	 * WebDriverException ends in a JavaScript click rather than another retry.
	 */
	private void doRetryClick(String uiIdentifierVariableName) throws Exception {
		doClick(uiIdentifierVariableName, false);
	}

	@TimeIt(key = "Click on element")
	private void clickElement(String uiIdentifierVariableName, WebElement webElement) {
		webElement.click();
	}

	@TimeIt(key = "(Snippet pre-action) Ensure element is displayed, scroll if required")
	private WebElement ensureElementClickable(String uiIdentifierVariableName) throws Exception {
		WebElement webElement = getElement();
		if (!webElement.isEnabled()) {
			throw new ElementStateFailureException("Unable to click on the element, Element is in disabled state.");
		}
		if (!webElement.isDisplayed()) {
			log.info("Element is not displayed, trying to scroll and make it visible.");
			scrollToElement(uiIdentifierVariableName);
			// scrolling looked the element up again; keep the one the lookup chose, not the first match
			webElement = getElement();
			if (!webElement.isDisplayed()) {
				String elementType = webElement.getAttribute("type");
				if(elementType == null)
					throw new ElementNotDisplayedException(ELEMENT_NOT_DISPLAYED_MSG);
				else if (elementType.equalsIgnoreCase("radio") || elementType.equalsIgnoreCase("checkbox")) {
					if (!isElementHasViewableDimensions(webElement)) {
						throw new ElementNotDisplayedException(ELEMENT_NOT_DISPLAYED_MSG);
					}
				}
				else if (!webElement.isDisplayed()) {
					throw new ElementNotDisplayedException(ELEMENT_NOT_DISPLAYED_MSG);
				}
			}
		}
		return webElement;
	}

	@TimeIt(key = "Click using javascript")
	protected void clickJavascript(String uiIdentifierVariableName) throws Exception {
		log.info("Performing click using javascript function");
		findElement(uiIdentifierVariableName);
		JavascriptExecutor js = getDriver();
		js.executeScript("arguments[0].click();", getElement());
		log.info("Click performed using javascript." + "Element definition - " + getFindByType(uiIdentifierVariableName) + ":" + getElementDefinition(uiIdentifierVariableName));
	}

	private boolean isElementHasViewableDimensions(WebElement element) {

		// The script returns true when the element has any width, height or client rect, and
		// returns false if evaluation throws.
		String checkIsDisplayed = "try{ if ( arguments[0].offsetWidth || arguments[0].offsetHeight ||arguments[0].getClientRects().length)return true; else return false;}catch(e){return false;}";
		JavascriptExecutor jsExecutor = (JavascriptExecutor) getDriver();
		Object result = jsExecutor.executeScript(checkIsDisplayed, element);
		return (Boolean) result;
	}

	@TimeIt(key = "Scroll element into view")
	protected void scrollToElement(String uiIdentifierVariableName) throws Exception {
		findElement(uiIdentifierVariableName);
		// The script returns false on success and true only when scrollIntoView throws, so true
		// triggers the manual centering fallback below.
		String scrollToElement = "try{ arguments[0].scrollIntoView({ behavior: 'auto', block: 'center', inline: 'center'}); return false;}catch(e){return true;}";
		Object result = ((JavascriptExecutor) getDriver()).executeScript(scrollToElement, getElement());
		if (result instanceof Boolean) {
			Boolean setAttribute = (Boolean) result;
			if (setAttribute) {
				// Scrolls by the element's top minus half the viewport height; e.g. top 900 with a
				// viewport of 600 scrolls by 600 so the element's top sits mid-screen.
				String scrollElementIntoMiddle = "var viewPortHeight = Math.max(document.documentElement.clientHeight, window.innerHeight || 0);"
						+ "var elementTop = arguments[0].getBoundingClientRect().top;"
						+ "window.scrollBy(0, elementTop-(viewPortHeight/2));";
				((JavascriptExecutor) getDriver()).executeScript(scrollElementIntoMiddle, getElement());
			}
		}
	}

	public void mobileTapElement(WebElement webElement, AppiumDriver driver) throws Exception {
		// The cast assumes the element comes from a remote driver session; the id is what the
		// "mobile: tap" command addresses.
		String elementId = ((RemoteWebElement) webElement).getId();
		try {
			((JavascriptExecutor) driver)
					.executeScript("mobile: tap", ImmutableMap.of("element", elementId));
		} catch (Exception e) {
			// fall back to tapping at the element's center coordinates
			log.warn("mobile: tap failed (elementId={}), falling back to coordinate tap: {}", elementId, e.getMessage());
			// Any failure of the element-based tap falls back to a coordinate tap at the element's
			// center.
			tapByElementCoOrdinates(webElement, driver);
		}
	}

	public void tapByElementCoOrdinates(WebElement webElement, AppiumDriver driver) throws Exception {
		Point center = getCenter(webElement);
		int x = center.getX();
		int y = center.getY();
		TapPointNlpSnippet tapPointNlpSnippet = new TapPointNlpSnippet();
		tapPointNlpSnippet.setTapPoint(new TapPoint(x, y));
		tapPointNlpSnippet.setDriver(driver);
		NlpSnippetResult result = tapPointNlpSnippet.run();

		// Only a FAILED result is turned into an exception; other results are taken as success.
		if(NlpSnippetResult.FAILED.equals(result)) {
			log.error(tapPointNlpSnippet.getErrorMessage());
			throw new Exception("Failed to tap at (" + x + ", " + y + ") : " + tapPointNlpSnippet.getErrorMessage());
		}
	}

	/**
	 * Integer division rounds the center down; e.g. location (10, 20) with size 45x30 gives (32,
	 * 35).
	 */
	private Point getCenter(WebElement element) {
		Point upperLeft = element.getLocation();
		Dimension dimensions = element.getSize();
		return new Point(upperLeft.getX() + dimensions.getWidth() / 2,
				upperLeft.getY() + dimensions.getHeight() / 2);


	}

	public static void doubleTapOnElement(WebElement webElement, AppiumDriver driver) {
		// iOS uses the driver's "mobile: doubleTap" command; other platforms build the double tap
		// from W3C pointer actions.
		if(driver instanceof IOSDriver) {
			((JavascriptExecutor) driver)
				.executeScript("mobile: doubleTap", ImmutableMap.of("element", webElement));
		} else {
			// The center uses viewport coordinates, matching the viewport origin of the pointer
			// moves below.
			int centerX = webElement.getRect().getX() + (webElement.getRect().getWidth() / 2);
			int centerY = webElement.getRect().getY() + (webElement.getRect().getHeight() / 2);

			PointerInput input1 = new PointerInput(PointerInput.Kind.TOUCH, "finger1");
			PointerInput input2 = new PointerInput(PointerInput.Kind.TOUCH, "finger2");

			// Two input sources are performed together; the second one's 150 ms pause makes its
			// tap land just after the first, which is what reads as a double tap.
			Sequence tap1 = new Sequence(input1, 0);
			tap1.addAction(input1.createPointerMove(Duration.ZERO, PointerInput.Origin.viewport(), centerX, centerY));
			tap1.addAction(input1.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
			tap1.addAction(input1.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

			Sequence tap2 = new Sequence(input2, 0);
			tap2.addAction(new Pause(input2, Duration.ofMillis(150))); // delay for the second tap
			tap2.addAction(input2.createPointerMove(Duration.ZERO, PointerInput.Origin.viewport(), centerX, centerY));
			tap2.addAction(input2.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
			tap2.addAction(input2.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

			List<Sequence> sequences = Arrays.asList(tap1, tap2);

			driver.perform(sequences);
		}
	}

}
