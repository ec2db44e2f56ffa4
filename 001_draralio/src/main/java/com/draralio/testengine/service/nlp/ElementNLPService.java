package com.draralio.testengine.service.nlp;

import com.draralio.testengine.constants.ScreenshotStrategy;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.exceptions.TestEngineError;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.keywords.CustomExpectedConditions;
import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.ElementSearchCriteria;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.exceptions.ElementCriteriaMismatchException;
import com.draralio.testengine.nlpsnippets.exceptions.ElementNotDisplayedException;
import com.draralio.testengine.nlpsnippets.exceptions.TestStepFailureException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.screenshot.ScreenshotServiceFactory;
import com.draralio.testengine.service.screenshot.apps.ScreenshotService;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.time.Duration;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.UnhandledAlertException;
import org.openqa.selenium.UnsupportedCommandException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;
import org.openqa.selenium.support.ui.UnexpectedTagNameException;
import org.openqa.selenium.support.ui.Wait;
import org.openqa.selenium.support.ui.WebDriverWait;

@Log4j2
public class ElementNLPService implements IElementNLPService {

    private static final String FAILURE_MESSAGE_UNMATCHED_ELEMENT_TYPE = "Element with locator <b>\"%s:%s\"</b> is not pointing to a %s.<br>" +
            "Expected Element Type:\"%s\"<br>" +
            "Actual Element Type:\"%s\"";

    @Override
    public WebElement findElement(WebDriver driver, By by, Long timeOut) throws NoSuchElementException {
        log.info("Finding Element By: {}", by);
        // First tries an explicit wait for a single element; it is returned only if it is both
        // present and enabled.
        WebElement element = CustomExpectedConditions.explicitWait(driver, by, timeOut.intValue());
        if (element != null && element.isEnabled()) {
            log.debug("Found enabled element by {} in given timeout {}", by, timeOut);
            return element;
        }
        log.debug("Fallback to findAllElements and sort listing the first enabled element for {}", by);
        // Fallback: all current matches are fetched without waiting again. A lone match is
        // returned even if disabled; among several matches only the first enabled one is returned.
        // An empty list, or no enabled element among several, ends in NoSuchElementException.
        List<WebElement> elements = findAllElements(driver, by, timeOut);
        if (elements.size() == 1) {
            element = elements.get(0);
            log.debug("Only one element found, returning this element.");
        }
        else {
            element = elements.stream()
                    .filter(WebElement::isEnabled)
                    .findFirst()
                    .orElse(null);
        }
        if (element == null) {
            throw new NoSuchElementException(String.format("Element could not be found using the given criteria - <b>\"%s\"</b>", by));
        }
        log.debug("Found enabled web element in the fallback method.");
        return element;
    }

    @Override
    public WebElement findElementInsideSearchContext(SearchContext searchContext, ElementSearchCriteria elementSearchCriteria)
            throws TestEngineException {
        log.info("Finding element in the search context with criteria: {}", elementSearchCriteria);
        try {
            WebDriverWait wait = new WebDriverWait(DriverManager.getRemoteWebDriver(), Duration.ofSeconds(30));
            // searchContext.findElement runs immediately, before the wait starts, so a missing
            // element throws NoSuchElementException at once instead of being waited for; the
            // 30-second wait only covers visibility of an element that already exists. A
            // visibility timeout surfaces as TimeoutException, not caught here.
            return wait.until(ExpectedConditions.visibilityOf(searchContext.findElement(elementSearchCriteria.getBy())));
        } catch (org.openqa.selenium.NoSuchElementException e) {
            log.error("Element not found in search context: {}", e.getMessage(), e);
            String message = String.format("Element could not be found using the given criteria - <b>\"%s:%s\"</b>",
                    elementSearchCriteria.getFindByType(), elementSearchCriteria.getByValue());
            throw new NoSuchElementException(message);
        }
    }

    @Override
    public List<WebElement> findAllElements(WebDriver driver, By by, Long timeOut) throws NoSuchElementException {
        try {
            // Any driver failure, not just a missing element, is reported as
            // NoSuchElementException. When nothing matches, findElements returns an empty list
            // rather than throwing. The timeOut argument is not used.
            return driver.findElements(by);
        } catch (Exception e) {
            throw new NoSuchElementException(String.format("Element could not be found using the given criteria - <b>\"%s\"</b>", by));
        }
    }

    @Override
    public void takeScreenshot() {
        TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();
        // A screenshot is taken only when the current step's strategy is BEFORE_ACTION; the step
        // and its strategy must be non-null or this throws.
        if (testStep.getScreenshotStrategy().equals(ScreenshotStrategy.BEFORE_ACTION)) {
            ScreenshotServiceFactory screenshotServiceFactory = (ScreenshotServiceFactory) TestDeviceRunner.getApplicationContext().getBean(ScreenshotServiceFactory.class);
            ScreenshotService screenshotService = screenshotServiceFactory.getScreenshotService();
            if (screenshotService != null) {
                screenshotService.takeBeforeActionScreenshot();
            }
        }
    }

    @Override
    public void addHighLightElementsDetails(WebDriver driver, List<WebElement> elements, TestCaseStepResult testStepResult) {
        if (!shouldHighlightElement()) {
            log.debug("Skipping HighLightElements as its not eligible");
            return;
        }
        // The page-wide attribute script runs once before measuring, so all elements are tagged
        // even when several rectangles are collected.
        enrichRemoteElementsWithCoOrdinates(driver);
        for (WebElement elem : elements) {
            // Each returned array is always four values: x, y, width, height in device pixels.
            int[] rectangleValues = elementCoOrdinates(elem, driver);
            testStepResult.addRectangleValues(rectangleValues[0], rectangleValues[1], rectangleValues[2], rectangleValues[3]);
        }
        // The screenshot is taken after scrolling and measuring, so the recorded rectangles match
        // the captured view.
        takeScreenshot();
    }

    @Override
    public void addHighLightElementDetails(WebDriver driver, WebElement element, TestCaseStepResult testStepResult) {

        if (!shouldHighlightElement()) {
            log.debug("Skipping HighLightElement as its not eligible");
            return;
        }
        enrichRemoteElementsWithCoOrdinates(driver);
        int[] rectangleValues = elementCoOrdinates(element, driver);
        testStepResult.addRectangleValues(rectangleValues[0], rectangleValues[1], rectangleValues[2], rectangleValues[3]);
        takeScreenshot();
    }

    @Override
    public ElementPropertiesEntity enrichDynamicLocatorElement(DynamicLocatorTypes type) {
        log.info("Constructing Element with DynamicLocator type:{}", type);
        return enrichDynamicLocatorElement(type, null);
    }

    @Override
    public ElementPropertiesEntity enrichDynamicLocatorElement(DynamicLocatorTypes type, String testData) {
        log.info("Constructing XPATH with DynamicLocator type: {} and test data:{}", type, testData);
        String xpath = type.getXpathSyntax();
        // With null test data the $PARAMETER placeholder stays in the XPath unchanged.
        if (testData != null) {
            xpath = xpath.replace("$PARAMETER", testData);
        }
        ElementPropertiesEntity elementPropertiesEntity = new ElementPropertiesEntity();
        log.info("XPATH with DynamicLocatorType:{}", xpath);
        elementPropertiesEntity.setFindByType(FindByType.XPATH);
        elementPropertiesEntity.setUiIdentifierDefinition(xpath);
        elementPropertiesEntity.setUiIdentifierName(type.getDisplayText());
        elementPropertiesEntity.setDynamicLocator(true);
        return elementPropertiesEntity;
    }

    @Override
    public TestEngineError handleElementException(Exception exception, ElementSearchCriteria criteria) {
        // Order matters: the specific subclasses (NotFound, InvalidElementState,
        // StaleElementReference, UnexpectedTagName, MoveTargetOutOfBounds, Timeout) must be tested
        // before the general WebDriverException, which would otherwise catch all of them and lose
        // their specific error codes.
        if (exception instanceof TestStepFailureException tsf) {
            return new TestEngineError(tsf.getErrorCode(), tsf.getMessage());
        } else if (exception instanceof ElementNotDisplayedException) {
            return new TestEngineError(ErrorCodes.ELEMENT_NOT_DISPLAYED, exception.getMessage());
        } else if (exception instanceof org.openqa.selenium.NotFoundException) {
            return handleNotFoundExceptionType(exception, criteria);
        } else if (exception instanceof org.openqa.selenium.InvalidElementStateException) {
            return handleInvalidStateExceptionType(exception, criteria);
        } else if (exception instanceof org.openqa.selenium.StaleElementReferenceException) {
            return handleStaleElementExceptionType(exception, criteria);
        } else if (exception instanceof UnexpectedTagNameException) {
            return handleUnExpectedTagNameException(exception);
        } else if (exception instanceof TestEngineException) {
            return handleTestEngineException(exception);
        } else if (exception instanceof org.openqa.selenium.interactions.MoveTargetOutOfBoundsException) {
            return handleMoveTargetOutOfBoundException(exception);
        } else if (exception instanceof org.openqa.selenium.TimeoutException) {
            return handleTimeoutException(exception);
        } else if (exception instanceof org.openqa.selenium.WebDriverException) {
            return handleWebDriverException(exception);
        } else {
            return new TestEngineError(ErrorCodes.TEST_ENGINE_EXCEPTION, exception.getMessage());
        }
    }


    @Override
    public WebElement waitForElementToBeNonStale(WebDriver driver, By locator) {
        Wait<WebDriver> wait = new FluentWait<>(driver)
                .withTimeout(Duration.ofSeconds(30)) // Maximum time to wait for the element to be non-stale (30 seconds)
                .pollingEvery(Duration.ofSeconds(5)) // Time between each check (5 seconds)
                .ignoring(NoSuchElementException.class) // Ignore NoSuchElementException during polling
                .ignoring(org.openqa.selenium.StaleElementReferenceException.class); // Ignore StaleElementReferenceException during polling

        return wait.until(webDriver -> {
            // findElement may throw NoSuchElementException, which the wait ignores; a stale
            // element makes the lambda return null, so polling continues until a fresh element is
            // found or 30 seconds pass, then the wait throws TimeoutException.
            WebElement element = webDriver.findElement(locator);
            try {
                // Attempt to interact with the element to verify it's non-stale
                element.getText(); // Perform a simple action like getting the text
                return element;
            } catch (org.openqa.selenium.StaleElementReferenceException e) {
                return null; // If element is stale, return null to continue waiting
            } catch (ClassCastException e) {
                return null;
            }
        });
    }

    @Override
    public ElementSearchCriteria getElementSearchCriteria(ElementPropertiesEntity elementPropertiesEntity) throws TestEngineException {
        String DEFINITION_MISSING_ERROR_MSG = "Element definition is not available for Locator type:<b>%s</b>";
        if (elementPropertiesEntity == null) {
            throw new TestEngineException("No element selected in the given step");
        }
        // A blank definition (null, empty or whitespace only) is rejected so no search criteria
        // are built without a locator value.
        if (StringUtils.isBlank(elementPropertiesEntity.getUiIdentifierDefinition())) {
            throw new TestEngineException(String.format(DEFINITION_MISSING_ERROR_MSG,
                    elementPropertiesEntity.getFindByType()));
        }
        return new ElementSearchCriteria(elementPropertiesEntity.getFindByType(),
                elementPropertiesEntity.getUiIdentifierDefinition(),
                elementPropertiesEntity.getIsSfField());
    }


    private TestEngineError handleMoveTargetOutOfBoundException(Exception e) {
        String errorMessage = "The intended element is out of page view range. Please scroll and make the element viewable and perform this action/step.";
        return new TestEngineError(ErrorCodes.MOVE_TARGET_OUT_OF_BOUND_EXCEPTION, errorMessage);
    }

    private TestEngineError handleTimeoutException(Exception e) {
        String errorMessage = "Element is not available on the page or didn't load within the given wait time.\nThis could also be because of the element being in a different iframe.";
        return new TestEngineError(ErrorCodes.ELEMENT_TIMEOUT, errorMessage);
    }

    private TestEngineError handleWebDriverException(Exception e) {
        String errorMessage = "Unable to perform specified action on current page - " + e.getMessage();
        return new TestEngineError(ErrorCodes.WEBDRIVER_EXCEPTION, errorMessage);
    }

    private TestEngineError handleTestEngineException(Exception e) {
        if (e instanceof ElementNotDisplayedException) {
            return new TestEngineError(ErrorCodes.ELEMENT_NOT_DISPLAYED, e.getMessage());
        } else {
            return new TestEngineError(ErrorCodes.ELEMENT_OPERATION_FAILURE, e.getMessage());
        }
    }

    private TestEngineError handleUnExpectedTagNameException(Exception e) {
        // Keeps only the first line of the Selenium message. If the message has no newline,
        // indexOf returns -1 and substring throws; the null fallback on the next line can never
        // apply because substring never returns null.
        String errorMessage = e.getMessage().substring(0, e.getMessage().indexOf("\n"));
        errorMessage = errorMessage != null ? errorMessage : "Given locator/testdata is not pointing to an expected element type.";
        return new TestEngineError(ErrorCodes.UNEXPECTED_TAG_NAME_EXCEPTION, errorMessage);
    }


    private TestEngineError handleStaleElementExceptionType(Exception e, ElementSearchCriteria elementSearchCriteria) {
        TestEngineError testEngineError;
        if (elementSearchCriteria != null) {
            testEngineError = new TestEngineError(ErrorCodes.STALE_ELEMENT_EXCEPTION, String.format("The element <b>\"%s:%s\"</b> is removed " +
                   "and currently not present in the page due to dynamic updates on the element or the page.-<a class=\"text-link\" " +
                            "href = \"https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/#stale-element-exception\" " +
                            "target=\"_blank\">https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/#stale-element-exception</a>",
                    elementSearchCriteria.getFindByType(), elementSearchCriteria.getByValue()));
        } else {
            testEngineError = new TestEngineError(ErrorCodes.STALE_ELEMENT_EXCEPTION, "The element state matching with given criteria is changed due to dynamic updates on the element or the page. " +
                    "For more details, please visit below documentation.<br>-<a class=\"text-link\" href = \"https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/#stale-element-exception\" " +
                    "target=\"_blank\">https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/#stale-element-exception</a>");
        }
        return testEngineError;
    }

    private TestEngineError handleInvalidStateExceptionType(Exception e, ElementSearchCriteria elementSearchCriteria) {
        TestEngineError testEngineError;
        if (e instanceof org.openqa.selenium.ElementNotInteractableException
                && !(e instanceof org.openqa.selenium.ElementClickInterceptedException)) {
            String errorMessage;
            if (elementSearchCriteria != null) {
                errorMessage = String.format("Element may be present but not visible in current page. Please verify if the ui-identifier <b>\"%s:%s\"</b> is pointing to a displayed element.", elementSearchCriteria.getFindByType(), elementSearchCriteria.getByValue());
            } else {
                errorMessage = "Element may be present but not visible in current page. Please verify the given element criteria is pointing to a displayed/visible element.";
            }
            testEngineError = new TestEngineError(ErrorCodes.ELEMENT_NOT_INTERACTABLE, errorMessage);
        } else if (e instanceof org.openqa.selenium.ElementClickInterceptedException) {
            String errorMessage = "Element may be present but unable to perform action. " +
                    "The element may be overlapped or obscured by some other page element such as a Dialog box or an Alert." +
                    "<br>If the element is not in view, please try executing step <b>\"Scroll to the element UI_IDENTIFIER into view\"</b></b>";
            testEngineError = new TestEngineError(ErrorCodes.ELEMENT_CLICK_INTERCEPTED_EXCEPTION, errorMessage);
        } else {
            String errorMessage = "Cannot perform any action on the element. Though element may be present, it is in a non-interactive state.";
            testEngineError = new TestEngineError(ErrorCodes.INVALID_ELEMENT_STATE_EXCEPTION, errorMessage);
        }
        return testEngineError;
    }

    private TestEngineError handleNotFoundExceptionType(Exception e, ElementSearchCriteria elementSearchCriteria) {
        TestEngineError testEngineError;
        if (e instanceof org.openqa.selenium.InvalidSelectorException) {
            String errorMessage;
            if (elementSearchCriteria != null) {
                errorMessage = String.format("Unable to find element <b> \"%s:%s\" </b>. Please verify XPATH syntax.", elementSearchCriteria.getFindByType(), elementSearchCriteria.getByValue());
            } else {
                errorMessage = "There is no element matching with given criteria/condition. Please verify the given Ui-Identifier syntax.";
            }
            testEngineError = new TestEngineError(ErrorCodes.INVALID_SELECTOR, errorMessage);
        } else if (e instanceof org.openqa.selenium.NoSuchElementException) {
            String errorMessage;
            // getIsSfField() returns a boxed value here; if it is null, unboxing throws
            // NullPointerException.
            if (elementSearchCriteria != null && elementSearchCriteria.getIsSfField()) {
                errorMessage = "The element wasn't found in current page.<br> Please visit below page for more details<br> " +
                        "<a class=\"text-link\" " +
                        "href = \"https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/\" " +
                        "target=\"_blank\">https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/</a>";
            } else if (elementSearchCriteria != null) {
                errorMessage = String.format("Element <b>\"%s:%s\" </b> not found in current page.<br> Please visit below page for more details<br> " +
                        "<a class=\"text-link\" " +
                        "href = \"https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/\" " +
                        "target=\"_blank\">https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/</a>", elementSearchCriteria.getFindByType(), elementSearchCriteria.getByValue());
            } else {
                errorMessage = "There is no element matching with given criteria.<br> Please visit below page for more details<br> " +
                        "<a class=\"text-link\" " +
                        "href = \"https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/\" " +
                        "target=\"_blank\">https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/</a>";
            }
            testEngineError = new TestEngineError(ErrorCodes.NO_SUCH_ELEMENT, errorMessage);
        } else if (e instanceof org.openqa.selenium.NoAlertPresentException) {
            String errorMessage = "There is no Alert present in this page.";
            testEngineError = new TestEngineError(ErrorCodes.NO_ALERT_PRESENT_EXCEPTION, errorMessage);
        } else if (e instanceof org.openqa.selenium.NoSuchContextException) {
            String errorMessage = "The context is not available. Please verify the context availability";
            testEngineError = new TestEngineError(ErrorCodes.NO_SUCH_CONTEXT_EXCEPTION, errorMessage);
        } else if (e instanceof org.openqa.selenium.NoSuchCookieException) {
            String errorMessage = "The Cookie is not available. Please verify the Cookie availability";
            testEngineError = new TestEngineError(ErrorCodes.NO_SUCH_COOKIE_EXCEPTION, errorMessage);
        } else if (e instanceof org.openqa.selenium.NoSuchFrameException) {
            String errorMessage = "The Frame is not available in current page. Please verify the frame availability";
            testEngineError = new TestEngineError(ErrorCodes.NO_SUCH_FRAME_EXCEPTION, errorMessage);
        } else if (e instanceof org.openqa.selenium.NoSuchWindowException) {
            String errorMessage = "The Window target is not available. Please verify the Window availability. Make sure window/tab is present while executing this test.";
            testEngineError = new TestEngineError(ErrorCodes.NO_SUCH_WINDOW_EXCEPTION, errorMessage);
        } else {
            String errorMessage = "Cannot find element on this page";
            testEngineError = new TestEngineError(ErrorCodes.NOT_FOUND_EXCEPTION, errorMessage);
        }
        return testEngineError;
    }

    protected boolean shouldHighlightElement() {
        TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();
        log.debug("Current Test step : {}", testStep);
        log.debug("TestStep HighLight Value is : {} and Test Step Screenshot Strategy value is : {}",
                testStep.getHighlightElement(), testStep.getScreenshotStrategy());
        // Highlighting needs both the test-case flag and the step flag; either false disables it.
        // A null current step or test case, or a null flag, throws here.
        boolean isTestCaseEligibleForHighlight = TestCaseStateService.getCurrentTestCase().getCaseEligbleForHighlight();
        boolean isHighlightElementEnabled = testStep.getHighlightElement();
        return isTestCaseEligibleForHighlight && isHighlightElementEnabled;
    }

    protected void enrichRemoteElementsWithCoOrdinates(WebDriver driver) {
        log.debug("Enriching the Remote Elements with CoOrdinates");
        // Tags every element in the body with width, height, x and y data attributes scaled by
        // devicePixelRatio; s and r are the x and y offsets, passed as 0 and 0, so positions are
        // viewport-relative. The hr and wr ratios are computed but not used for the attributes.
        String script = "(function r(s, r, w, h) {" +
                "  bodyRect = document.body.getBoundingClientRect();" +
                "  hr = bodyRect.height / h;" +
                "   wr = bodyRect.width / w;" +
                "   o = document.body.getElementsByTagName('*'), i = window.devicePixelRatio;" +
                "  Array.from(o).forEach(t => {" +
                "    const e = t.getBoundingClientRect();" +
                "    t.setAttribute('data-draralio-inspector-width', Math.round(Math.round(e.width * i)));" +
                "    t.setAttribute('data-draralio-inspector-height', Math.round(Math.round(e.height * i)));" +
                "    t.setAttribute('data-draralio-inspector-x', Math.round(s + e.left * i));" +
                "    t.setAttribute('data-draralio-inspector-y', Math.round(r + e.top * i));" +
                "  });" +
                "}).apply(null, [0, 0, window.innerWidth, window.innerHeight]);";
        org.openqa.selenium.JavascriptExecutor jsDriver = (org.openqa.selenium.JavascriptExecutor) driver;
        jsDriver.executeScript(script);
    }

    protected int[] elementCoOrdinates(WebElement element, WebDriver driver) {
        JavascriptExecutor jsDriver = (JavascriptExecutor) driver;
        // The element is centred in the viewport first so the viewport-relative rectangle read
        // next lines up with the screenshot taken after it.
        String scrollToElement = "arguments[0].scrollIntoView({ behavior: 'auto', block: 'center', inline: 'center' });";
        jsDriver.executeScript(scrollToElement, element);

        // Prefer JS bounding client rect in CSS pixels, apply devicePixelRatio to align with screenshot pixels
        String rectScript = "var r = arguments[0].getBoundingClientRect();"
                + "var i = window.devicePixelRatio || 1;"
                + "return [Math.round(r.left * i), Math.round(r.top * i), Math.round(r.width * i), Math.round(r.height * i)];";
        try {
            Object result = jsDriver.executeScript(rectScript, element);
            // Only a list of exactly four numbers is trusted; anything else, such as null from a
            // driver that returns nothing or a list holding a non-numeric value, drops through to
            // the getRect() fallback below rather than throwing.
            if (result instanceof List<?> rect && rect.size() == 4 && rect.stream().allMatch(v -> v instanceof Number)) {
                return new int[]{((Number) rect.get(0)).intValue(), ((Number) rect.get(1)).intValue(), ((Number) rect.get(2)).intValue(), ((Number) rect.get(3)).intValue()};
            } else {
                log.debug("getBoundingClientRect returned unexpected value, falling back to getRect()");
            }
        } catch (Exception e) {
            log.debug("Failed to read element rect via JS, falling back to getRect(): {}", e.getMessage());
        }

        // Fallback: Selenium getRect() and adjust by devicePixelRatio if available
        double dpr = 1.0;
        try {
            Object dprObj = jsDriver.executeScript("return window.devicePixelRatio || 1;");
            if (dprObj instanceof Number n) {
                dpr = n.doubleValue();
            }
        } catch (Exception e) {
            log.debug("Failed to read devicePixelRatio, defaulting to 1: {}", e.getMessage());
        }
        // This rectangle is relative to the document, not the viewport as getBoundingClientRect()
        // is, so after scrolling the two paths can differ by the scroll offset.
        Rectangle rect = element.getRect();
        return new int[]{(int) Math.round(rect.getX() * dpr), (int) Math.round(rect.getY() * dpr),
                (int) Math.round(rect.getWidth() * dpr), (int) Math.round(rect.getHeight() * dpr)};
    }

    @Override
    public void switchToParentDocument(WebDriver driver) {
        try {
            // Moves to the top document; the extra parentFrame() from the top level stays at the
            // top. If the driver rejects that command or is unreachable, only defaultContent() is
            // retried. An open alert is logged and the context is left unchanged.
            driver.switchTo().defaultContent().switchTo().parentFrame();
        } catch (UnsupportedCommandException | UnreachableBrowserException e) {
            log.error("Caught UnreachableBrowserException / UnsupportedCommandException error::", e);
            driver.switchTo().defaultContent();
        } catch (UnhandledAlertException e) {
            log.error("Caught UnhandledAlertException error::", e);
        }
    }

    protected WebDriverWait getWebDriverWait(WebDriver driver, Long timeout) {
        return new WebDriverWait(driver, Duration.ofSeconds(timeout));
    }

    @Override
    public void validateElementTag(WebElement element, String tagName, ElementPropertiesEntity elementPropertiesEntity) {
        // Compares the element's "type" attribute, not its HTML tag name, ignoring case. A missing
        // attribute counts as a mismatch, and the tag name fills both the "pointing to a" and
        // "Expected" slots of the message.
        String sourceElementType = element.getAttribute("type");
        if (sourceElementType == null || !sourceElementType.equalsIgnoreCase(tagName)) {
            throw new ElementCriteriaMismatchException(String.format(FAILURE_MESSAGE_UNMATCHED_ELEMENT_TYPE,
                    elementPropertiesEntity.getFindByType(), elementPropertiesEntity.getUiIdentifierDefinition(),
                    tagName, tagName, sourceElementType));
        }
    }

    @Override
    public String getAttributeValue(WebElement element, String attributeName) {
        String attributeValue = element.getAttribute(attributeName);
        log.info("Result from getAttribute(): {}", attributeValue);
        // Falls back from getAttribute to the DOM property and then the DOM attribute, moving on
        // only while the result is null or empty. The last lookup's value is returned even if it
        // is null.
        if (org.springframework.util.StringUtils.isEmpty(attributeValue)) {
            attributeValue = element.getDomProperty(attributeName);
            log.info("Result from getDomProperty(): {}", attributeValue);
            if (org.springframework.util.StringUtils.isEmpty(attributeValue)) {
                attributeValue = element.getDomAttribute(attributeName);
                log.info("Result from getDomAttribute(): {}", attributeValue);
            }
        }
        return attributeValue;
    }

    @Override
    public WebElement waitUntilElementIsClickable(WebDriver driver, WebElement element, Long timeOut) {
        // Each wait throws TimeoutException if the condition does not hold within timeOut seconds;
        // a null timeOut makes getWebDriverWait throw on unboxing.
        return getWebDriverWait(driver, timeOut).until(webDriver -> ExpectedConditions.elementToBeClickable(element).apply(webDriver));
    }

    @Override
    public WebElement waitUntilElementIsVisible(WebDriver driver, WebElement element, Long timeOut) {
        return getWebDriverWait(driver, timeOut).until(webDriver -> ExpectedConditions.visibilityOf(element).apply(webDriver));
    }

    @Override
    public boolean waitUntilElementIsEnabled(WebDriver driver, WebElement element, Long timeOut) {
        return getWebDriverWait(driver, timeOut).until(webDriver -> CustomExpectedConditions.elementIsEnabled(element).apply(webDriver));
    }

    @Override
    public boolean waitUntilElementIsDisabled(WebDriver driver, WebElement element, Long timeOut) {
        return getWebDriverWait(driver, timeOut).until(webDriver -> CustomExpectedConditions.elementIsDisabled(element).apply(webDriver));
    }

    @Override
    public boolean waitUntilElementNotVisible(WebDriver driver, WebElement element, Long timeOut) {
        // Returns true once the element is hidden or gone from the page.
        return getWebDriverWait(driver, timeOut).until(ExpectedConditions.invisibilityOf(element));
    }

    @Override
    public boolean isElementClickable(WebDriver driver, WebElement element) {
        // A check without waiting: true only if the element is visible and enabled at this moment.
        return ExpectedConditions.elementToBeClickable(element).apply(driver) != null;
    }
}
