package com.draralio.testengine.service.autoheal;

import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.service.findelement.HostElementHelperService;
import com.draralio.testengine.service.screenshot.tools.SeleniumPageSourceService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.IOUtils;
import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.Point;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.UnsupportedCommandException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.springframework.core.io.ClassPathResource;

/**
 * Service responsible for capturing detailed information about elements
 * discovered during the auto-healing process.
 */
@Log4j2
public class ElementDetailsCaptureService {

    private static final String ELEMENT_CAPTURE_SCRIPT;

    static {
        try {
            // The script is loaded once per class load and shared by every call. If it is missing
            // or unreadable, the class fails to initialise, so every later use of this class also
            // fails.
            ClassPathResource resource = new ClassPathResource("scripts/element-details-capture.js");
            ELEMENT_CAPTURE_SCRIPT = IOUtils.toString(resource.getInputStream(), StandardCharsets.UTF_8);
            log.debug("Element capture script loaded successfully into memory");
        } catch (IOException e) {
            String errorMessage = "Failed to load element capture script from resources/scripts/element-details-capture.js";
            log.error(errorMessage, e);
            throw new RuntimeException(errorMessage, e);
        }
    }

    /**
     * Captures detailed information about a healed element.
     *
     * @param driver                The WebDriver instance
     * @param elementProperties     The element properties containing host element information, iframe detection, and search context
     * @param details               The AutoHealedElement object to populate with captured details
     */
    public static void captureElementDetails(RemoteWebDriver driver,
                                             ElementPropertiesEntity elementProperties,
                                             AutoHealedElement details) {
        boolean hasIframeHost = elementProperties.isHasAnyIframeHostElement();
        String locatorValue = elementProperties.getUiIdentifierDefinition();
        FindByType locatorType= elementProperties.getFindByType();
        try {
            SearchContext searchContext = resolveSearchContext(driver, elementProperties);
            By locator = LocatorService.getLocator(locatorValue, locatorType);
            // This lookup runs before any field of details is set. If it throws, details stays
            // untouched, and the outer catch only logs the error.
            WebElement element = findElement(searchContext, driver, locator);
            details.setHealedLocatorValue(locatorValue);
            details.setHealedLocatorType(LocatorType.getType(locatorType));
            ApplicationType applicationType = TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
            // Only web and Salesforce runs go past this point. Other types still get the healed
            // locator value and type, since those are set above, but they get no host, script or
            // fallback details.
            if (!applicationType.isWeb() && applicationType != ApplicationType.Salesforce) {
                log.debug("Skipping detailed element capture for non-web application type: {}", applicationType);
                return;
            }
            // elementProperties has already been dereferenced above, so this null check can never
            // be the branch that decides anything.
            if (elementProperties != null && elementProperties.isInsideHostElement()) {
                // Populate existing host element info with additional details
                populateHostElementInfo(details, elementProperties);
            }

            // Execute JavaScript to capture comprehensive element details
            Object jsResult = executeScript(driver, element, searchContext);

            // Selenium returns a JavaScript object as a Map. Any other shape, including null,
            // skips the script data and uses the basic WebElement capture instead.
            if (jsResult instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> resultMap = (Map<String, Object>) jsResult;
                // A missing "success" key counts as failure and leads to the basic fallback, just
                // as an explicit false does. Any non-Boolean value causes a ClassCastException,
                // which the outer catch only logs.
                Boolean success = (Boolean) resultMap.get("success");
                if (success != null && success) {
                    extractElementDataFromJSResult(details, resultMap);
                }else {
                    String error = (String) resultMap.get("error");
                    log.warn("JavaScript element capture failed: {}", error);
                    // Fallback to basic element capture
                    captureBasicElementDetails(details, element);
                }
            }else {
                log.warn("Unexpected JavaScript result type, falling back to basic capture");
                captureBasicElementDetails(details, element);
            }
            log.debug("Successfully captured element details for healed locator: {}", locatorValue);
        } catch (Exception e) {
            log.error("Error capturing element details for locator: {}", locatorValue, e);
        }finally {
            if (hasIframeHost) {
                // Runs inside finally, so the page source is read while the driver is still in the
                // element's frame, on both success and failure. The read must come before
                // switchToTopDocument, because afterwards it would return the top document's
                // source.
                try {
                    populateTargetElementPageSource();
                } finally {
                    // This is reached only when the element sits behind an iframe host, also when
                    // the page source read throws. Restoring the top document here keeps later
                    // driver calls from running inside the element's frame.
                    switchToTopDocument(driver);
                }
            }
        }
    }
    private static void populateTargetElementPageSource() {
        String pageSource = getPageSource();
        AutoHealStateService.getAutoHealContext().setPageSource(pageSource);
    }
    private static String getPageSource() {
        SeleniumPageSourceService seleniumPageSourceService = new SeleniumPageSourceService();
        return seleniumPageSourceService.getPageSource();
    }

    /**
     * Resolves the appropriate search context for finding the element.
     * Handles host element context resolution.
     *
     * @param driver            The WebDriver instance
     * @param elementProperties Element properties containing search context information
     * @return The resolved SearchContext, or null if default context should be used
     */
    private static SearchContext resolveSearchContext(RemoteWebDriver driver,
                                                      ElementPropertiesEntity elementProperties) {
        // When no host element is involved, or when resolving one fails, this returns null.
        // Callers treat null as a signal to use the driver itself.
        if (elementProperties.isInsideHostElement()) {
            log.debug("Element is inside host elements, resolving search context");
            try {
                HostElementHelperService hostElementHelper = new HostElementHelperService();
                SearchContext searchContext = hostElementHelper.resolveSearchContextFromHostElements(
                        elementProperties,
                        driver,
                        30L);
                log.debug("Resolved search context for host elements: {}",
                        searchContext != null ? "Shadow DOM" : "Default");
                // The result may be null even on this path. In that case, findElement and
                // executeScript fall back to the driver context.
                return searchContext;
            } catch (TestEngineException e) {
                // Only TestEngineException is turned into the default context. Any other exception
                // propagates to captureElementDetails and aborts the capture.
                log.warn("Failed to resolve host element search context, falling back to default context", e);
                return null;
            }
        }
        // No special search context needed - use default driver context
        return null;
    }

    /**
     * Finds the element using the appropriate search context.
     *
     * @param searchContext The search context to use (can be null for default)
     * @param driver        The WebDriver instance
     * @param locator       The locator to find the element
     * @return The found WebElement
     */
    private static WebElement findElement(SearchContext searchContext,
                                         RemoteWebDriver driver,
                                         By locator) {
        if (searchContext != null) {
            log.debug("Finding element within Shadow DOM context");
           // Inside a shadow context only the resolved root is searched. If nothing is found,
           // findElement throws rather than returning null.
           return searchContext.findElement(locator);
        } else {
            log.debug("Finding element within default driver context");
            return driver.findElement(locator);
        }
    }

    /**
     * Executes the JavaScript element capture script using the appropriate search context.
     *
     * @param driver        The WebDriver instance
     * @param element       The WebElement to capture details for
     * @param searchContext The search context (can be null for default)
     * @return The result of the JavaScript execution
     */
    private static Object executeScript(RemoteWebDriver driver,
                                       WebElement element,
                                       SearchContext searchContext) {
        if (searchContext != null) {
            return executeScriptInContext(driver, element, searchContext);
        } else {
            return driver.executeScript(ELEMENT_CAPTURE_SCRIPT, element);
        }
    }

    /**
     * Executes the JavaScript element capture script within the Shadow DOM context.
     *
     * @param driver        The WebDriver instance
     * @param element       The WebElement to capture details for
     * @param searchContext The search context containing shadow root information
     * @return The result of the JavaScript execution
     */
    private static Object executeScriptInContext(RemoteWebDriver driver,
                                                 WebElement element,
                                                 SearchContext searchContext) {
        try {
            // The search context is passed as a second script argument in addition to the element.
            return driver.executeScript(ELEMENT_CAPTURE_SCRIPT, element, searchContext);
        } catch (Exception e) {
            log.warn("Failed to execute script in Shadow DOM context, falling back to default", e);
            // The retry drops the context argument. If the retry also throws, the exception
            // reaches the outer catch in captureElementDetails.
            return driver.executeScript(ELEMENT_CAPTURE_SCRIPT, element);
        }
    }

    /**
     * Switches back to the top document after element details capture when iframes were detected.
     *
     * @param driver The WebDriver instance
     */
    private static void switchToTopDocument(RemoteWebDriver driver) {
        try {
            log.debug("Switching back to top document after capturing element details (iframe context detected)");
            try {
                // This first jumps to the top document and then asks for the parent frame. Drivers
                // that reject that second command are handled below.
                driver.switchTo().defaultContent().switchTo().parentFrame();
                log.debug("Successfully switched back to top document");
            } catch (UnsupportedCommandException | UnreachableBrowserException e){
                log.debug("Caught UnreachableBrowserException / UnsupportedCommandException, switching to default content only", e);
                // If defaultContent itself fails here, the outer catch only logs a warning and
                // never rethrows.
                driver.switchTo().defaultContent();
                log.debug("Successfully switched back to default content");
            }
        } catch (Exception e) {
            log.warn("Failed to switch back to top document after capturing element details", e);
        }
    }

    /**
     * Populates host element information with additional details from element properties.
     *
     * @param details           The AutoHealedElement to populate
     * @param elementProperties The element properties containing host element information
     */
    private static void populateHostElementInfo(AutoHealedElement details,
                                                ElementPropertiesEntity elementProperties) {
        try {
            List<AutoHealedElement.HostElementInfo> hostElementInfos = details.getHostElements();
            List<ElementEntity> hostElements = elementProperties.getUiIdentifierEntity().getHostElements();
            // Host elements and the existing infos are matched by index. If there are fewer infos
            // than host elements, get(i) throws. The catch below then leaves the entries filled up
            // to that point and skips setHostElements.
            for (int i = 0; i < hostElements.size(); i++) {
                ElementEntity hostElement = hostElements.get(i);
                hostElementInfos.get(i).setHealedLocatorValue(hostElement.getDefinition());
                hostElementInfos.get(i).setHealedLocatorType(hostElement.getLocatorType());
            }
            // The same list instance is set back, after being modified in place.
            details.setHostElements(hostElementInfos);
            log.debug("Populated {} host elements for auto-healed element", hostElementInfos.size());
        } catch (Exception e) {
            log.warn("Error populating host element information", e);
        }
    }

    /**
     * Extracts element data from JavaScript result and populates AutoHealedElement object.
     *
     * @param details   The AutoHealedElement object to populate
     * @param resultMap The JavaScript result data
     */
    private static void extractElementDataFromJSResult(AutoHealedElement details, Map<String, Object> resultMap) {
        // Extract basic element information
        String tagName = (String) resultMap.get("tagName");
        if (tagName != null) {
            details.setTagName(tagName);
        }

        String textContent = (String) resultMap.get("textContent");
        if (textContent != null) {
            details.setTextContent(textContent);
        }

        // Extract attributes
        @SuppressWarnings("unchecked")
        Map<String, String> attributes = (Map<String, String>) resultMap.get("attributes");
        if (attributes != null) {
            details.setAttributes(attributes);
        }

        // Extract position information
        @SuppressWarnings("unchecked")
        Map<String, Object> position = (Map<String, Object>) resultMap.get("position");
        if (position != null) {
            AutoHealedElement.ElementPosition elementPosition = new AutoHealedElement.ElementPosition();
            // A coordinate that is missing or not numeric becomes null rather than 0. Fractional
            // values are truncated, so 12.7 becomes 12.
            elementPosition.setX(getInt(position, "x"));
            elementPosition.setY(getInt(position, "y"));
            elementPosition.setWidth(getInt(position, "width"));
            elementPosition.setHeight(getInt(position, "height"));
            details.setPosition(elementPosition);
        }

        // Extract parent hierarchy
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> hierarchyData = (List<Map<String, Object>>) resultMap.get("parentHierarchy");
        if (hierarchyData != null) {
            List<AutoHealedElement.ParentElement> hierarchy = new ArrayList<>();
            for (Map<String, Object> parentData : hierarchyData) {
                AutoHealedElement.ParentElement parentElement = new AutoHealedElement.ParentElement();

                String parentTagName = (String) parentData.get("tagName");
                Number level = (Number) parentData.get("level");
                @SuppressWarnings("unchecked")
                Map<String, String> parentAttributes = (Map<String, String>) parentData.get("attributes");

                // Parent fields that are absent get neutral defaults: an empty tag, level 0, and
                // an empty attribute map. This means no hierarchy entry is ever null.
                parentElement.setTagName(parentTagName != null ? parentTagName : "");
                parentElement.setLevel(level != null ? level.intValue() : 0);
                parentElement.setAttributes(parentAttributes != null ? parentAttributes : new HashMap<>());

                hierarchy.add(parentElement);
            }
            details.setParentHierarchy(hierarchy);
        }
    }

    /**
     * Helper method to safely extract integer values from the JavaScript result map.
     */
    private static Integer getInt(Map<String, Object> map, String key) {
        Object value = map.get(key);
        // Any key that is absent or not numeric yields null. Because the return type is Integer,
        // callers receive null instead of a failure.
        return value instanceof Number ? ((Number) value).intValue() : null;
    }

    /**
     * Fallback method to capture basic element details if the JavaScript capture fails
     * or returns an unexpected result.
     *
     * @param details The AutoHealedElement object to populate
     * @param element The WebElement to capture details from
     */
    private static void captureBasicElementDetails(AutoHealedElement details, WebElement element) {
        try {
            // Basic element information
            details.setTagName(element.getTagName());
            // getText returns only rendered text. It can therefore differ from the textContent
            // that the script path reports.
            details.setTextContent(element.getText());

            // Try to get position information separately with error handling
            try {
                // Location and size are read in their own try block. If either call fails, the
                // position is set to all zeros instead of dropping everything else.
                Point location = element.getLocation();
                Dimension size = element.getSize();
                
                AutoHealedElement.ElementPosition position = new AutoHealedElement.ElementPosition();
                position.setX(location.x);
                position.setY(location.y);
                position.setWidth(size.width);
                position.setHeight(size.height);
                details.setPosition(position);
            } catch (Exception e) {
                log.debug("Error getting element location and size in fallback", e);
                // Set default position values
                AutoHealedElement.ElementPosition position = new AutoHealedElement.ElementPosition();
                position.setX(0);
                position.setY(0);
                position.setWidth(0);
                position.setHeight(0);
                details.setPosition(position);
            }

            // Basic attributes (only essential ones)
            Map<String, String> basicAttributes = new HashMap<>();
            // Only these five attributes are read in the fallback. Empty and null values are left
            // out of the map.
            String[] commonAttrs = {"id", "class", "name", "type", "value"};
            for (String attr : commonAttrs) {
                String value = element.getAttribute(attr);
                if (value != null && !value.isEmpty()) {
                    basicAttributes.put(attr, value);
                }
            }
            details.setAttributes(basicAttributes);

            // Empty parent hierarchy (not available in fallback)
            details.setParentHierarchy(new ArrayList<>());
        } catch (Exception e) {
            // Setters that ran before the failure keep their values, so details may be partly
            // filled from the fallback. The parent hierarchy is reset to an empty list only if
            // every step before it succeeds.
            log.debug("Error in basic element capture fallback", e);
        }
    }
}
