package com.draralio.testengine.nlpsnippets.mobile.mobileweb;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.AttributePropertiesEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.exceptions.TestEngineError;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.ElementSearchCriteria;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.nlpsnippets.INLPSnippet;
import com.draralio.testengine.nlpsnippets.exceptions.TestStepFailureException;
import com.draralio.testengine.service.findelement.HostElementHelperService;
import com.draralio.testengine.service.nlp.IElementNLPService;
import com.draralio.testengine.service.nlp.mobile.mobileweb.ElementNLPService;
import com.draralio.testengine.service.state.TestStepStateService;

import io.appium.java_client.AppiumDriver;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.openqa.selenium.By;
import org.openqa.selenium.InvalidElementStateException;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.NotFoundException;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;

/**
 * Base class for mobile web snippets that act on a located element. The no-argument helpers
 * default to the "ui-identifier" NLP variable.
 */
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
    /**
     * Holds the context from the most recent host-element lookup. It is only reassigned when the
     * entity is inside a host element.
     */
    private SearchContext searchContext = null;

    /**
     * The element service must be created after super.postConstruct and before any lookup, because
     * every find and wait helper calls it.
     */
    @Override
    protected void postConstruct() {
        super.postConstruct();
        elementNLPService = new ElementNLPService();
    }

    protected void findElement() throws Exception {
        findElement("ui-identifier");
    }

    /**
     * Returns the cached list when there is one. Otherwise findElement runs first, which sets
     * elementSearchCriteria from the entity and fails when no single element matches. Only then
     * are all matches fetched. Any failure here is rethrown as NoSuchElementException.
     */
    public List<WebElement> getElements() {
        try {
            if (elements != null)
                return elements;
            findElement();
            if (elements == null) {
                // Inside host elements all matches are searched in the hosts' resolved search
                // context, or in the whole document when they resolve to none, as findElement does.
                elements = (searchContext == null ? getDriver() : searchContext).findElements(elementSearchCriteria.getBy());
            }
        } catch (Exception e) {
            throw new NoSuchElementException(String.format("Element could not be found using the given criteria - <b>\"%s:%s\"</b>", elementSearchCriteria.getFindByType(), elementSearchCriteria.getByValue()));
        }
        return elements;
    }

    @TimeIt(key = "'Find element ' + #elementNLPVariableName", eval = true)
    protected void findElement(String elementNLPVariableName)
            throws TestEngineException, NoSuchElementException {
        try {
            ElementPropertiesEntity elementPropertiesEntity = getElementPropertiesEntity(elementNLPVariableName);
            setElementSearchCriteria(elementNLPService.getElementSearchCriteria(getElementPropertiesEntity(elementNLPVariableName)));
            setElementSearchCriteria(elementNLPService.getElementSearchCriteria(getElementPropertiesEntity(elementNLPVariableName)));
            if (elementPropertiesEntity.isInsideHostElement()) {
                searchContext = new HostElementHelperService()
                        .resolveSearchContextFromHostElements(elementPropertiesEntity, getDriver(), getTimeout());

                // Fall back to the whole document when no host element context could be resolved
                if (searchContext == null) {
                    element = elementNLPService.findElement(getDriver(), elementSearchCriteria.getBy(),
                            timeout);
                } else {
                    element = elementNLPService.findElementInsideSearchContext(
                            searchContext, elementSearchCriteria);
                }
            } else {
                log.debug("Finding element using criteria - <b>\"{}:{}\"</b> on parent document",
                        elementSearchCriteria.getFindByType(), elementSearchCriteria.getByValue());
                element = elementNLPService.findElement(getDriver(), elementSearchCriteria.getBy(),
                        timeout);
            }
            log.debug("Found element {}", element);
            if (element == null) {
                throw new NoSuchElementException(String.format("Element could not be found using the given criteria - <b>\"%s:%s\"</b>", elementSearchCriteria.getFindByType(), elementSearchCriteria.getByValue()));
            }
            elementNLPService.addHighLightElementDetails(getDriver(), element, TestStepStateService.getCurrentStepResult());
        } catch (StaleElementReferenceException staleElementReferenceException) {
            log.error(
                    "Stale element reference exception occurred while finding element for NLP variable: {}",
                    elementNLPVariableName);
            this.element = elementNLPService.waitForElementToBeNonStale(getDriver(),
                    elementSearchCriteria.getBy());
        } catch (ClassCastException e) {
            log.debug("Class cast exception occurred while finding element, transforming to NoSuchElementException {}", e.getMessage());
            ElementSearchCriteria criteria = getElementSearchCriteria();
            String message = String.format("The element corresponding to the locator type \"%s\" and locator \"%s\" is not found, No Such Element Found.For more information -<a class=\"text-link\" href = \"https://help.example/docs/troubleshooting/web-apps/issues-with-ui-Identifiers/\" target=\"_blank\">https://help.example/docs/troubleshooting/web-apps/issues-with-ui-Identifiers/</a>", criteria.getFindByType(), criteria.getByValue());
            throw new NoSuchElementException(message);
        }
    }

    /**
     * Narrows the return type to AppiumDriver for subclasses.
     */
    @Override
    public AppiumDriver getDriver() {
        return super.getDriver();
    }

    /**
     * Walks the nodes depth-first and appends only leaves. Text nodes add their whole text; other
     * leaves add their "value" attribute, which jsoup gives as "" when it is absent. For example,
     * <p>Hi <input value="x"></p> appends "Hi x".
     */
    public void getChildNodeText(List<Node> nodes, StringBuffer text) {
        nodes.forEach(node -> {
            if (node.childNodes().isEmpty()) {
                if (node instanceof TextNode) {
                    text.append(((TextNode) node).getWholeText());
                } else {
                    text.append(node.attr("value"));
                }
            } else {
                getChildNodeText(node.childNodes(), text);
            }
        });
    }

    protected String getElementDefinition() {
        return getElementDefinition("ui-identifier");
    }

    protected String getElementDefinition(String elementNlpVarName) {
        ElementPropertiesEntity elementPropertiesEntity = getElementPropertiesEntity(elementNlpVarName);
        return elementPropertiesEntity.getUiIdentifierDefinition();
    }

    protected FindByType getFindByType() {
        return getFindByType("ui-identifier");
    }

    protected FindByType getFindByType(String elementNlpVarName) {
        ElementPropertiesEntity elementPropertiesEntity = getElementPropertiesEntity(elementNlpVarName);
        return elementPropertiesEntity.getFindByType();
    }

    protected void constructElementWithDynamicLocator(final DynamicLocatorTypes type) throws TestEngineException {
        constructElementWithDynamicLocator(type, "test-data");
    }

    protected void constructElementWithDynamicLocator(final DynamicLocatorTypes type, String testDataNlpVarName) throws TestEngineException {
        constructElementWithDynamicLocator(type, testDataNlpVarName, "ui-identifier");
    }

    /**
     * Replaces the entity under elementNlpVarName in the shared map. Later calls to findElement or
     * getBy for that name then use the enriched dynamic locator.
     */
    protected void constructElementWithDynamicLocator(final DynamicLocatorTypes type, String testDataNlpVarName, String elementNlpVarName) throws TestEngineException {
        ElementPropertiesEntity enrichedElementPropertiesEntity = elementNLPService.enrichDynamicLocatorElement(type, getTestData(testDataNlpVarName));
        setElementPropertiesEntity(elementNlpVarName, enrichedElementPropertiesEntity);
    }

    protected void constructElementWithDynamicLocatorForAttribute(final DynamicLocatorTypes type, String attributeNlpVariableName, String elementNlpVarName) throws TestEngineException {
        ElementPropertiesEntity enrichedElementPropertiesEntity = elementNLPService.enrichDynamicLocatorElement(type, getAttribute(attributeNlpVariableName));
        setElementPropertiesEntity(elementNlpVarName, enrichedElementPropertiesEntity);
    }

    protected By getBy() throws TestEngineException {
        return getBy("ui-identifier");
    }

    /**
     * As a side effect this overwrites elementSearchCriteria, which the error messages and
     * handleException read.
     */
    protected By getBy(String elementNLPVariableName) throws TestEngineException {
        setElementSearchCriteria(elementNLPService.getElementSearchCriteria(getElementPropertiesEntity(elementNLPVariableName)));
        return elementSearchCriteria.getBy();
    }

    /**
     * Sets the message only for not-found, cast, null-pointer and invalid-state exceptions. Any
     * other exception leaves the current message unchanged.
     */
    protected void updateErrorMessageForDynamicLocatorTypes(Exception e, String errorMessage) {
        log.error("Error in constructUiIdentifierWithDynamicLocator, Error message : {}", e.getMessage());
        if (e instanceof NotFoundException || e instanceof ClassCastException || e instanceof NullPointerException) {
            setErrorMessage(errorMessage);
        } else if (e instanceof InvalidElementStateException) {
            setErrorMessage(String.format("%s <br> Element is found but it is in invalid state. Please verify if the desired element is obscured by another element or a dialog", errorMessage));
        }
    }

    /**
     * Returns null for a name that is not in the map, and callers such as getElementDefinition and
     * getFindByType dereference the result directly.
     */
    protected ElementPropertiesEntity getElementPropertiesEntity(String elementNlpVarName) {
        return elementPropertiesEntityMap.get(elementNlpVarName);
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

    protected void setElementPropertiesEntity(String elementNlpVarName, ElementPropertiesEntity elementPropertiesEntity) {
        elementPropertiesEntityMap.put(elementNlpVarName, elementPropertiesEntity);
    }

    /**
     * Each wait helper runs findElement again first, so it acts on a freshly located element
     * rather than an earlier one.
     */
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

    /**
     * Finds the element under a short timeout so a missing element is detected quickly, and treats
     * any lookup failure as "not visible" by returning true. When the element is found, the wait
     * runs with the original timeout and false is returned; only exceptions from that wait change
     * the outcome. The finally block restores the original timeout on every path, including the
     * early return.
     */
    protected boolean waitUntilElementNotVisible() throws Exception {
        Long initialTimeOut = getTimeout();
        try {
            try {
                setShortTimeout();
                findElement();
            } catch (Exception e) {
                log.debug("An exception occurred while attempting to find the element. Exception: {}", e.getMessage(), e);
                return true;
            }
            elementNLPService.waitUntilElementNotVisible(getDriver(), getElement(), initialTimeOut);
            return false;
        } finally {
            setInitialTimeout(initialTimeOut);
        }
    }

    /**
     * A TestStepFailureException keeps what super.handleException set. Other exceptions get their
     * code and message mapped by the service from the current search criteria.
     */
    @Override
    protected void handleException(Exception e) {
        super.handleException(e);
        if (e instanceof TestStepFailureException) {
            return;
        }
        TestEngineError testEngineError = elementNLPService.handleElementException(e, elementSearchCriteria);
        setErrorCode(testEngineError.getErrorCode());
        setErrorMessage(testEngineError.getMessage());
    }

    /**
     * Hands the child this snippet's element properties map so it can resolve the same NLP
     * variable names.
     */
    @Override
    protected INLPSnippet initializeChildSnippet(Class<?> snippetClassName) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException, InvocationTargetException {
        INLPSnippet snippet = super.initializeChildSnippet(snippetClassName);
        snippet.setElementPropertiesEntityMap(getElementPropertiesEntityMap());
        return snippet;
    }

}
