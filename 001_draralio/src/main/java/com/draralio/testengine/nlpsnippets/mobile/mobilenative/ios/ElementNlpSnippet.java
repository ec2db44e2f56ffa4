package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.AttributePropertiesEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.exceptions.TestEngineError;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.ElementSearchCriteria;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.nlpsnippets.INLPSnippet;
import com.draralio.testengine.nlpsnippets.exceptions.TestStepFailureException;
import com.draralio.testengine.service.nlp.IElementNLPService;
import com.draralio.testengine.service.nlp.mobile.ios.ElementNLPService;
import com.draralio.testengine.service.state.TestStepStateService;

import io.appium.java_client.AppiumBy;
import io.appium.java_client.AppiumDriver;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;
import org.openqa.selenium.InvalidElementStateException;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.NotFoundException;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;

@Log4j2
@Data
@EqualsAndHashCode(callSuper = true)
public abstract class ElementNlpSnippet extends DriverNlpSnippet {
    private WebElement element;
    private List<WebElement> elements;
    private ElementSearchCriteria elementSearchCriteria;
    private IElementNLPService elementNLPService;
    protected Map<String, ElementPropertiesEntity> elementPropertiesEntityMap;
    protected Map<String, AttributePropertiesEntity> attributesMap;

    protected void postConstruct() {
        super.postConstruct();
        this.elementNLPService = new ElementNLPService();
    }

    protected void findElement() throws Exception {
        findElement("ui-identifier");
    }

    @TimeIt(key = "'Find element ' + #elementNLPVariableName", eval = true)
    protected void findElement(String elementNLPVariableName) throws TestEngineException, NoSuchElementException {
        try {
            ElementPropertiesEntity property = getElementPropertiesEntity(elementNLPVariableName);
            ElementSearchCriteria criteria = elementNLPService.getElementSearchCriteria(property);
            setElementSearchCriteria(criteria);
            By by;
            // Accessibility ids are built through AppiumBy here. Every other find type uses the By
            // that the search criteria already hold.
            if (criteria.getFindByType() == FindByType.ACCESSIBILITY_ID) {
                by = AppiumBy.accessibilityId(criteria.getByValue());
            } else {
                by = criteria.getBy();
            }
            // The service waits up to getTimeout() and may return null rather than throw. The null
            // case is handled next.
            element = elementNLPService.findElement(getDriver(), by, getTimeout());
            // A null result is reported with the same not-found message as a timeout, so callers
            // see a single failure type.
            if (element == null) {
                String message = String.format("The element corresponding to the locator type \"%s\" and locator \"%s\" " +
                        "is not found, No Such Element Found.For more information -<a class=\"text-link\" " +
                        "href = \"https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/\" " +
                        "target=\"_blank\">https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/</a>",
                        criteria.getFindByType(), criteria.getByValue());
                throw new NoSuchElementException(message);
            }
            TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();
            // With no current step there is no step result to attach a highlight to. The element
            // is still found and stored.
            if (testStep == null) {
                log.debug("Test step is null, not eligible for highlight");
                return;
            }
            elementNLPService.addHighLightElementDetails(getDriver(), element, TestStepStateService.getCurrentStepResult());
        } catch (StaleElementReferenceException staleElementReferenceException) {
            log.error("Stale element reference exception occurred while finding element: {}", elementNLPVariableName);
            // On a stale reference the element is looked up again with the By saved in the
            // criteria set above. That By comes from criteria.getBy().
            element = elementNLPService.waitForElementToBeNonStale(getDriver(), elementSearchCriteria.getBy());
        } catch (TimeoutException | ClassCastException timeoutException) {
            ElementSearchCriteria criteria = getElementSearchCriteria();
            String message = String.format("The element corresponding to the locator type \"%s\" and locator \"%s\" " +
                    "is not found, No Such Element Found.For more information -<a class=\"text-link\" " +
                    "href = \"https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/\" " +
                    "target=\"_blank\">https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/</a>",
                    criteria.getFindByType(), criteria.getByValue());
            throw new NoSuchElementException(message);
        }
    }

    @Override
    public AppiumDriver getDriver() {
        return super.getDriver();
    }

    protected void handleStaleelementExecptionOnClickAction() throws Exception {
        // The timeout is taken as seconds. Zero or a negative value falls back to 30 seconds.
        int retriesTimeout = getTimeout().intValue() > 0 ? getTimeout().intValue() : 30;
        Long pollInterval = 500l;
        By by = getElementSearchCriteria().getBy();
        // The attempt count is seconds times polls per second. With the default 30 seconds and 500
        // ms polls, 1000 / 500 = 2, so there are 60 attempts, about 30 seconds of sleeping.
        for (int i = 1; i <= retriesTimeout * (1000 / pollInterval); i++) {
            try {
                log.debug("StaleElementReferenceException poll count:" + 1);
                getDriver().findElement(by).click();
                log.debug("StaleElementReferenceException avoided, No of polls:" + i);
                break;
            } catch (StaleElementReferenceException e) {
                // Only the final attempt rethrows the stale exception. Earlier attempts sleep one
                // poll interval and retry with a fresh findElement.
                if (i == (retriesTimeout * (1000 / pollInterval))) {
                    throw e;
                } else {
                    Thread.sleep(pollInterval);
                }
            }
        }
    }

    protected void constructElementWithDynamicLocator(DynamicLocatorTypes type) throws TestEngineException {
        constructElementWithDynamicLocator(type, "test-data");
    }

    protected void constructElementWithDynamicLocator(DynamicLocatorTypes type, String testDataNlpVarName) throws TestEngineException {
        constructElementWithDynamicLocator(type, testDataNlpVarName, "ui-identifier");
    }

    protected void constructElementWithDynamicLocator(DynamicLocatorTypes type, String testDataNlpVarName, String elementNlpVarName) throws TestEngineException {
        // The enriched entity replaces the map entry under elementNlpVarName. Later lookups by
        // that name then use the dynamic locator built from the test data.
        ElementPropertiesEntity enrichedElementPropertiesEntity = elementNLPService.enrichDynamicLocatorElement(type, getTestData(testDataNlpVarName));
        setElementPropertiesEntity(elementNlpVarName, enrichedElementPropertiesEntity);
    }

    protected void constructElementWithDynamicLocatorForAttribute(DynamicLocatorTypes type, String attributeNlpVariableName, String elementNlpVarName) throws TestEngineException {
        // This works like the test-data variant, but the dynamic value comes from the attribute
        // name stored under attributeNlpVariableName.
        ElementPropertiesEntity enrichedElementPropertiesEntity = elementNLPService.enrichDynamicLocatorElement(type, getAttribute(attributeNlpVariableName));
        setElementPropertiesEntity(elementNlpVarName, enrichedElementPropertiesEntity);
    }

    protected void updateErrorMessageForDynamicLocatorTypes(Exception e, String errorMessage) {
        log.error("Error in constructUiIdentifierWithDynamicLocator, Error message : {}", e.getMessage());
        // Only not-found, cast and invalid-state errors change the message. Any other exception
        // leaves the current error message as it is.
        if (e instanceof NotFoundException || e instanceof ClassCastException) {
            setErrorMessage(errorMessage);
        } else if (e instanceof InvalidElementStateException) {
            setErrorMessage(String.format("%s <br> Element is found but it is in invalid state. Please verify if the " +
                    "desired element is obscured by another element or a dialog", errorMessage));
        }
    }

    protected FindByType getFindByType() {
        return getFindByType("ui-identifier");
    }

    /**
     * This expects an entry for the name in elementPropertiesEntityMap, because the lookup result
     * is dereferenced directly.
     */
    protected FindByType getFindByType(String elementNlpVarName) {
        ElementPropertiesEntity elementPropertiesEntity = getElementPropertiesEntity(elementNlpVarName);
        return elementPropertiesEntity.getFindByType();
    }

    protected String getElementDefinition() {
        return getElementDefinition("ui-identifier");
    }

    protected String getElementDefinition(String elementNlpVarName) {
        ElementPropertiesEntity elementPropertiesEntity = getElementPropertiesEntity(elementNlpVarName);
        return elementPropertiesEntity.getUiIdentifierDefinition();
    }

    protected By getBy() throws TestEngineException {
        return getBy("ui-identifier");
    }

    protected By getBy(String elementNLPVariableName) throws TestEngineException {
        // This refreshes the stored search criteria as a side effect. handleException and
        // getElements read them later.
        setElementSearchCriteria(elementNLPService.getElementSearchCriteria(getElementPropertiesEntity(elementNLPVariableName)));
        return elementSearchCriteria.getBy();
    }

    protected ElementPropertiesEntity getElementPropertiesEntity(String elementNlpVarName) {
        // Returns null when no entity is registered under the name.
        return elementPropertiesEntityMap.get(elementNlpVarName);
    }

    protected void setElementPropertiesEntity(String elementNlpVarName, ElementPropertiesEntity elementPropertiesEntity) {
        elementPropertiesEntityMap.put(elementNlpVarName, elementPropertiesEntity);
    }

    protected String getAttribute() {
        return getAttribute("attribute");
    }

    protected String getAttribute(String elementNlpVarName) {
        AttributePropertiesEntity attributePropertiesEntity = getAttributePropertiesEntity(elementNlpVarName);
        return attributePropertiesEntity.getAttributeName();
    }

    protected AttributePropertiesEntity getAttributePropertiesEntity(String nlpAttributeVarName) {
        return attributesMap.get(nlpAttributeVarName);
    }

    protected String getAttributeValue(WebElement element, String attributeName) {
        return elementNLPService.getAttributeValue(element, attributeName);
    }

    protected WebElement waitUntilElementIsClickable() throws Exception {
        findElement();
        return elementNLPService.waitUntilElementIsClickable(getDriver(), getElement(), getTimeout());
    }

    protected WebElement waitUntilElementIsVisible() throws Exception {
        findElement();
        return elementNLPService.waitUntilElementIsVisible(getDriver(), getElement(), getTimeout());
    }

    protected boolean waitUntilElementIsEnabled() throws Exception {
        findElement();
        return elementNLPService.waitUntilElementIsEnabled(getDriver(), getElement(), getTimeout());
    }

    protected boolean waitUntilElementIsDisabled() throws Exception {
        findElement();
        return elementNLPService.waitUntilElementIsDisabled(getDriver(), getElement(), getTimeout());
    }

    protected boolean waitUntilElementNotVisible() throws Exception {
        // The caller's timeout is captured first so it can be restored in finally on every path,
        // including the early return.
        Long initialTimeOut = getTimeout();
        try {
            try {
                // A short timeout keeps the presence check fast. If the element cannot be found at
                // all, it already counts as not visible.
                setShortTimeout();
                findElement();
            } catch (Exception e) {
                log.debug("An exception occurred while attempting to find the element. Exception: {}", e.getMessage(), e);
                return true;
            }
            // The wait for invisibility uses the original timeout, not the short one. After the
            // wait returns, the method reports false.
            elementNLPService.waitUntilElementNotVisible(getDriver(), getElement(), initialTimeOut);
            return false;
        } finally {
            setInitialTimeout(initialTimeOut);
        }
    }

    @Override
    protected void handleException(Exception e) {
        super.handleException(e);
        // For a step failure, the error set by the superclass is kept. Element-specific mapping is
        // skipped.
        if (e instanceof TestStepFailureException) return;
        // The mapping uses the criteria from the most recent lookup, so the error describes the
        // locator that was actually tried.
        TestEngineError testEngineError = elementNLPService.handleElementException(e, elementSearchCriteria);
        setErrorCode(testEngineError.getErrorCode());
        setErrorMessage(testEngineError.getMessage());
    }

    @Override
    protected INLPSnippet initializeChildSnippet(Class<?> snippetClassName) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        INLPSnippet snippet = super.initializeChildSnippet(snippetClassName);
        // The child snippet receives this snippet's element properties map, so it can resolve the
        // same ui-identifier names.
        snippet.setElementPropertiesEntityMap(getElementPropertiesEntityMap());
        return snippet;
    }

    @TimeIt(key = "Finding multiple elements ")
    protected List<WebElement> getElements() throws NoSuchElementException {
        // Elements are fetched once per snippet and cached in the field. Later calls return the
        // cached list without querying the driver.
        if (elements != null) {
            return elements;
        }
        try {
            // findElement runs first so the search criteria are set and the element is known to
            // exist. Shown here, it never sets elements, so findElements always runs on the first
            // call.
            findElement();
            if (elements == null) {
                elements = getDriver().findElements(this.elementSearchCriteria.getBy());
            }
        } catch (Exception e) {
            // Any failure, from the single lookup or from findElements, is reported as
            // NoSuchElementException naming the find type and value.
            throw new NoSuchElementException(String.format("Element could not be found using the given criteria - " +
                            "<b>\"%s:%s\"</b>", this.elementSearchCriteria.getFindByType(),
                    this.elementSearchCriteria.getByValue()));
        }
        return elements;
    }

}
