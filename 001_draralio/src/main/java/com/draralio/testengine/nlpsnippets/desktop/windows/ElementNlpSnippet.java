package com.draralio.testengine.nlpsnippets.desktop.windows;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.AttributePropertiesEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.exceptions.TestEngineError;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.ElementSearchCriteria;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.nlpsnippets.desktop.windows.app.DriverSessionNlpSnippet;
import com.draralio.testengine.nlpsnippets.exceptions.TestStepFailureException;
import com.draralio.testengine.service.findelement.HostElementHelperService;
import com.draralio.testengine.service.nlp.IElementNLPService;
import com.draralio.testengine.service.nlp.web.ElementNLPService;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.InvalidElementStateException;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.NotFoundException;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;

/**
 * Base for Windows desktop steps that act on one named element; subclasses call findElement, then
 * use the element field it fills.
 */
@Log4j2
@EqualsAndHashCode(callSuper = true)
@Data
public abstract class ElementNlpSnippet extends DriverSessionNlpSnippet {

    @Override
    protected void postConstruct() {
        super.postConstruct();
        // Created after the parent's setup, so every later hook here can rely on the service being
        // present.
        this.elementNLPService = new ElementNLPService();
    }

    @Override
    protected void afterExecute() throws TestEngineException {
        super.afterExecute();
        // Runs after the parent's cleanup; if any element in the map sits inside an iframe host,
        // the driver is moved back to the parent document so the next step starts from the top
        // level.
        if (isAnyElementInsideIframe()) {
            log.debug("Switching to iframe for element");
            elementNLPService.switchToParentDocument(getDriver());
        }
    }

    @Override
    protected void handleException(Exception e) {
        super.handleException(e);
        // A step failure already carries its own code and message, so it is not overwritten with a
        // generic element error.
        if (e instanceof TestStepFailureException) {
            return;
        }
        // Uses the criteria from the last findElement call; before any search it is still null.
        TestEngineError testEngineError = elementNLPService.handleElementException(e, elementSearchCriteria);
        setErrorCode(testEngineError.getErrorCode());
        setErrorMessage(testEngineError.getMessage());
    }

    @Getter
    protected Map<String, ElementPropertiesEntity> elementPropertiesEntityMap;
    @Getter
    protected Map<String, AttributePropertiesEntity> attributesMap;
    private WebElement element;
    private List<WebElement> elements;
    private ElementSearchCriteria elementSearchCriteria;
    private IElementNLPService elementNLPService;
    /**
     * Only filled when the element sits inside host elements.
     */
    private SearchContext searchContext = null;
    private static final String DEFINITION_MISSING_ERROR_MSG = "Element definition is not available for Locator type:<b>%s</b>";

    /**
     * Defaults to the "test-data" value feeding the "ui-identifier" element entry.
     */
    protected void constructElementWithDynamicLocator(DynamicLocatorTypes type) throws TestEngineException {
        constructElementWithDynamicLocator(type, "test-data");
    }

    protected void constructElementWithDynamicLocator(DynamicLocatorTypes type,
                                                      String testDataNlpVarName) throws TestEngineException {
        constructElementWithDynamicLocator(type, testDataNlpVarName, "ui-identifier");
    }

    protected void constructElementWithDynamicLocator(DynamicLocatorTypes type,
                                                      String testDataNlpVarName,
                                                      String elementNlpVarName) throws TestEngineException {
        // Builds the locator from the step's test data and stores it under the element's name,
        // replacing any entity already there.
        ElementPropertiesEntity enrichedElementPropertiesEntity = elementNLPService.enrichDynamicLocatorElement(type, getTestData(testDataNlpVarName));
        setElementPropertiesEntity(elementNlpVarName, enrichedElementPropertiesEntity);
    }

    protected void constructElementWithDynamicLocatorForAttribute(DynamicLocatorTypes type,
                                                                  String attributeNlpVariableName, String elementNlpVarName) throws TestEngineException {
        // Same as above, but the locator value comes from the attribute name stored under the
        // given key.
        ElementPropertiesEntity enrichedElementPropertiesEntity = elementNLPService.enrichDynamicLocatorElement(type, getAttribute(attributeNlpVariableName));
        setElementPropertiesEntity(elementNlpVarName, enrichedElementPropertiesEntity);
    }

    protected void updateErrorMessageForDynamicLocatorTypes(Exception e, String errorMessage) {
        log.error("Error in constructUiIdentifierWithDynamicLocator, Error message : {}", e.getMessage());
        // Other exception types leave the current error message unchanged.
        if (e instanceof NotFoundException || e instanceof ClassCastException) {
            setErrorMessage(errorMessage);
        } else if (e instanceof InvalidElementStateException) {
            setErrorMessage(String.format("%s <br> " + "Element is found "
                    + "but it is in invalid state. Please verify if the desired element is"
                    + " obscured by another element or a dialog", errorMessage));
        }
    }

    protected void findElement() throws Exception {
        findElement("ui-identifier");
    }

    protected FindByType getFindByType() {
        return getFindByType("ui-identifier");
    }

    protected FindByType getFindByType(String elementNlpVarName) {
        ElementPropertiesEntity elementPropertiesEntity = getElementPropertiesEntity(elementNlpVarName);
        return elementPropertiesEntity.getFindByType();
    }
    
    /**
     * Defaults to the "ui-identifier" entry; a missing entry fails with a NullPointerException.
     */
    protected String getElementDefinition() {return getElementDefinition("ui-identifier");}
    
    protected String getElementDefinition(String elementNlpVarName) {
        ElementPropertiesEntity elementPropertiesEntity = getElementPropertiesEntity(elementNlpVarName);
            return elementPropertiesEntity.getUiIdentifierDefinition();

    }

    @TimeIt(key = "'Find element ' + #elementNLPVariableName", eval = true)
    protected void findElement(String elementNLPVariableName) throws TestEngineException, NoSuchElementException {

        try {
            // A missing entry gives null here and a NullPointerException on the next dereference.
            ElementPropertiesEntity elementPropertiesEntity = getElementPropertiesEntity(elementNLPVariableName);

            log.info("Finding an element for NLP variable: {} and elementPropertiesEntity : {}", elementNLPVariableName, elementPropertiesEntity);

            elementSearchCriteria = elementNLPService.getElementSearchCriteria(getElementPropertiesEntity(elementNLPVariableName));

            // Inside host elements the element is searched in the resolved search context, or in
            // the whole document when the hosts resolve to none (e.g. the last host is a frame).
            if (elementPropertiesEntity.isInsideHostElement()) {
                log.debug("Finding element using criteria - <b>\"{}:{}\"</b> inside host element", elementSearchCriteria.getFindByType(), elementSearchCriteria.getByValue());
                this.searchContext = new HostElementHelperService().resolveSearchContextFromHostElements(elementPropertiesEntity, getDriver(), getTimeout());
                if (searchContext == null) {
                    element = elementNLPService.findElement(getDriver(), elementSearchCriteria.getBy(), timeout);
                } else {
                    element = elementNLPService.findElementInsideSearchContext(searchContext, elementSearchCriteria);
                }
            } else {
                log.debug("Finding element using criteria - <b>\"{}:{}\"</b> on parent document", elementSearchCriteria.getFindByType(), elementSearchCriteria.getByValue());
                element = elementNLPService.findElement(getDriver(), elementSearchCriteria.getBy(), timeout);
            }
            log.debug("Found element {}", element);
            // A null result is turned into NoSuchElementException so callers see one failure type
            // for a missing element.
            if(element == null) {
                throw new NoSuchElementException(String.format("Element could not be found using the given criteria - <b>\"%s:%s\"</b>",
                        elementSearchCriteria.getFindByType(), elementSearchCriteria.getByValue()));
            }
        } catch (StaleElementReferenceException staleElementReferenceException) {
            log.error("Stale element reference exception occurred while finding element for NLP variable: {}", elementNLPVariableName);
            // Retries once with the same locator, waiting until the reference is no longer stale.
            element = elementNLPService.waitForElementToBeNonStale(getDriver(), elementSearchCriteria.getBy());
        } catch (ClassCastException e) {
            log.debug("Class cast exception occurred while finding element, transforming to NoSuchElementException {}", e.getMessage());
            ElementSearchCriteria criteria = getElementSearchCriteria();

            String message = String.format("The element corresponding to the locator type \"%s\" and locator \"%s\" is not found, No Such Element Found." +
                    "For more information -<a class=\"text-link\" href = \"https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/\" target=\"_blank\">https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/</a>", criteria.getFindByType(), criteria.getByValue());
            throw new NoSuchElementException(message);
        }
    }

    private boolean isAnyElementInsideIframe() {
        // Checks every element in the map, not just the one searched last.
        return getElementPropertiesEntityMap().values().stream().anyMatch(ElementPropertiesEntity::isHasAnyIframeHostElement);
    }

    protected ElementPropertiesEntity getElementPropertiesEntity(String elementNlpVarName) {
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



}
