/*
 * Provides the base for web steps that act on an element looked up by an NLP variable name,
 * holding the last lookup's element, cached match list, search criteria and host-element search
 * context. postConstruct must run first, because every lookup, wait and error translation goes
 * through the element service it creates. Subclasses call findElement or one of the wait helpers,
 * which read ElementPropertiesEntity records from elementPropertiesEntityMap and store the results
 * in the fields. handleException turns failures into an error code and message using the last
 * criteria. afterExecute returns the driver to the parent document when any mapped element sits in
 * an iframe host.
 */
package com.draralio.testengine.nlpsnippets.web;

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
import com.draralio.testengine.service.nlp.web.ElementNLPService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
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

@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
@Log4j2
public abstract class ElementNlpSnippet extends DriverNlpSnippet {

  /**
   * Format string with one placeholder for the locator type; like the other messages here it
   * carries HTML bold tags.
   */
  private static final String DEFINITION_MISSING_ERROR_MSG =
          "Element definition is not available for Locator type:<b>%s</b>";

  /**
   * Last single element found, set by findElement and by the stale-element recovery paths.
   */
  private WebElement element;
  /**
   * Cache of all matches; once non-null, getElements returns it without searching again, and
   * nothing in this class clears it.
   */
  private List<WebElement> elements;
  /**
   * Criteria built by the latest findElement; it stays null until that runs, yet getElements,
   * handleException and the stale retries read it.
   */
  private ElementSearchCriteria elementSearchCriteria;
  private IElementNLPService elementNLPService;
  /**
   * Keyed by NLP variable names such as "ui-identifier"; the getter and setter below use it
   * without a null check, so it must be set before they run.
   */
  protected Map<String, ElementPropertiesEntity> elementPropertiesEntityMap;
  protected Map<String, AttributePropertiesEntity> attributesMap;

  /**
   * Assigned only on the host-element path of findElement, where null means the search falls back
   * to the whole document through the driver.
   */
  private SearchContext searchContext = null;

  @Override
  protected void postConstruct() {
    // The parent setup runs before the service exists, so nothing in it can reach this class's
    // service-based methods.
    super.postConstruct();
    elementNLPService = new ElementNLPService();
  }

  @Override
  protected void afterExecute() throws TestEngineException {
    super.afterExecute();
    // Checks every mapped element, not just the one found, so a step that touched any element in
    // an iframe host always switches back.
    if (isAnyElementInsideIframe()) {
      log.debug("Switching to iframe for element");
      elementNLPService.switchToParentDocument(getDriver());
    }
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    // Step failures keep the code and message the parent handler already set; every other
    // exception overwrites them below.
    if (e instanceof TestStepFailureException) {
      return;
    }
    // The criteria may still be null here if the failure happened before findElement built them.
    TestEngineError testEngineError = elementNLPService.handleElementException(e,
            elementSearchCriteria);
    setErrorCode(testEngineError.getErrorCode());
    setErrorMessage(testEngineError.getMessage());
  }

  protected void constructElementWithDynamicLocator(DynamicLocatorTypes type)
          throws TestEngineException {
    // Defaults the test data variable to "test-data"; the next overload then defaults the element
    // variable to "ui-identifier".
    constructElementWithDynamicLocator(type, "test-data");
  }

  protected void constructElementWithDynamicLocator(DynamicLocatorTypes type,
                                                    String testDataNlpVarName)
          throws TestEngineException {
    constructElementWithDynamicLocator(type, testDataNlpVarName, "ui-identifier");
  }

  protected void constructElementWithDynamicLocator(DynamicLocatorTypes type,
                                                    String testDataNlpVarName,
                                                    String elementNlpVarName)
          throws TestEngineException {
    // The service builds the locator from the test data value, and the result replaces any entry
    // already stored under the element variable.
    ElementPropertiesEntity enrichedElementPropertiesEntity = elementNLPService
            .enrichDynamicLocatorElement(type, getTestData(testDataNlpVarName));
    setElementPropertiesEntity(elementNlpVarName, enrichedElementPropertiesEntity);
  }

  protected void constructElementWithDynamicLocatorForAttribute(DynamicLocatorTypes type,
                                                                String elementNlpVarName,
                                                                String attributeNlpVariableName)
          throws TestEngineException {
    // Same as the test-data variant, but the value fed into the locator is the attribute name
    // stored under the attribute variable.
    ElementPropertiesEntity enrichedElementPropertiesEntity = elementNLPService
            .enrichDynamicLocatorElement(type, getAttribute(attributeNlpVariableName));
    setElementPropertiesEntity(elementNlpVarName, enrichedElementPropertiesEntity);
  }

  protected void findElement() throws Exception {
    // default NLP variable name of the element
    findElement("ui-identifier");
  }

  protected FindByType getFindByType() {
    return getFindByType("ui-identifier");
  }

  protected FindByType getFindByType(String elementNlpVarName) {
    // A variable with no entry gives null here, so the next line throws NullPointerException.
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

  /**
   * Sets the step error message for element lookup failures and invalid element states.
   *
   * @param e            the exception that occurred
   * @param errorMessage the message to report
   */
  protected void updateErrorMessageForDynamicLocatorTypes(Exception e, String errorMessage) {
    // Only the listed exception types change the step message; any other type leaves the current
    // message as it is.
    log.error("Error in constructElementWithDynamicLocator, Error message : {}", e.getMessage());
    if (e instanceof NotFoundException || e instanceof ClassCastException
            || e instanceof NullPointerException) {
      setErrorMessage(errorMessage);
    } else if (e instanceof InvalidElementStateException) {
      // For example, an errorMessage of "Cannot click" becomes "Cannot click <br> Element is found
      // but it is in invalid state..." when the element is found but cannot be acted on.
      setErrorMessage(String.format(
              "%s <br> Element is found but it is in invalid state. Please verify if the desired element is obscured by another element or a dialog",
              errorMessage));
    }
  }

  @TimeIt(key = "Finding multiple elements ")
  protected List<WebElement> getElements() throws org.openqa.selenium.NoSuchElementException {
    try {
      // The first call's result, even an empty list, is returned on every later call.
      if (this.elements != null) {
        return this.elements;
      }

      // findElement is what builds the criteria and search context used below; when an element is
      // already set it is skipped, so those must come from an earlier lookup.
      if (this.element == null) {
        findElement("ui-identifier");
      }

      // Inside host elements all matches are searched in the hosts' resolved search context, or
      // in the whole document when they resolve to none, as findElement does.
      if (this.elements == null) {
        this.elements = (searchContext == null ? getDriver() : searchContext).findElements(elementSearchCriteria.getBy());
      }
    } catch (Exception e) {
      // Any failure, including one thrown by findElement, is reported as a missing element with
      // the criteria in the message.
      throw new org.openqa.selenium.NoSuchElementException(String.format(
              "Element could not be found using the given criteria - <b>\"%s:%s\"</b>",
              elementSearchCriteria.getFindByType(), elementSearchCriteria.getByValue()));
    }
    return this.elements;
  }

  /**
   * The timing key is an expression evaluated with the variable name, so each lookup is timed
   * under its own label.
   */
  @TimeIt(key = "'Find element ' + #elementNLPVariableName", eval = true)
  protected void findElement(String elementNLPVariableName)
          throws TestEngineException, org.openqa.selenium.NoSuchElementException {
    try {
      ElementPropertiesEntity elementPropertiesEntity = getElementPropertiesEntity(
              elementNLPVariableName);
      log.info("Finding an element for NLP variable: {} and elementPropertiesEntity : {}",
              elementNLPVariableName, elementPropertiesEntity);
      // The criteria come from the same map entry fetched above, converted by the service into a
      // By and its display parts.
      elementSearchCriteria = elementNLPService
              .getElementSearchCriteria(getElementPropertiesEntity(elementNLPVariableName));
      if (elementPropertiesEntity.isInsideHostElement()) {
        // Host elements are resolved within the step timeout before the element itself is
        // searched.
        searchContext = new HostElementHelperService().resolveSearchContextFromHostElements(
                elementPropertiesEntity, getDriver(), getTimeout());
        if (searchContext == null) {
          element = elementNLPService.findElement(getDriver(), elementSearchCriteria.getBy(),
                  timeout);
        } else {
          element = elementNLPService
                  .findElementInsideSearchContext(searchContext, elementSearchCriteria);
        }
      } else {
        log.debug("Finding element using criteria - <b>\"{}:{}\"</b> on parent document",
                elementSearchCriteria.getFindByType(), elementSearchCriteria.getByValue());
        element = elementNLPService.findElement(getDriver(), elementSearchCriteria.getBy(), timeout);
      }
      log.debug("Found element {}", element);
      // A lookup that returns null instead of throwing is still reported as a not-found error
      // using the criteria.
      if (element == null) {
        throw new org.openqa.selenium.NoSuchElementException(String.format(
                "Element could not be found using the given criteria - <b>\"%s:%s\"</b>",
                elementSearchCriteria.getFindByType(), elementSearchCriteria.getByValue()));
      }
      // Highlight details are added to the current step result only after a successful lookup.
      elementNLPService
              .addHighLightElementDetails(getDriver(), element, TestStepStateService.getCurrentStepResult());
    } catch (StaleElementReferenceException staleElementReferenceException) {
      log.error("Stale element reference exception occurred while finding element for NLP variable: {}",elementNLPVariableName);
      // A stale element is replaced by waiting on the same By; this path adds no highlight and
      // does not check the result for null.
      element = (elementNLPService.waitForElementToBeNonStale(getDriver(),
              elementSearchCriteria.getBy()));
    } catch (ClassCastException ex) {
      log.error("Error while finding element, Error :: {}", ex.getMessage(), ex);
      // report a cast failure as a missing element
      throw new TestEngineException(new NoSuchElementException(
              "An element could not be located on the page using the given search parameters."));
    }
  }

  private boolean isAnyElementInsideIframe() {
    Map<?, ElementPropertiesEntity> elementMap = getElementPropertiesEntityMap();
    // No map or no values means no iframe was involved, so no switch back is needed.
    if (elementMap == null || elementMap.values() == null) {
      return false;
    }
    return elementMap.values().stream()
            .anyMatch(elem -> elem != null && elem.isHasAnyIframeHostElement());
  }

  protected void validateElementType(String targetElementType) {
    // Checks the current element's tag against the expected type, with the "ui-identifier" entry
    // passed along; findElement must have run first or the element is null.
    elementNLPService
            .validateElementTag(getElement(), targetElementType, getElementPropertiesEntity("ui-identifier"));
  }

  protected String getAttribute() {
    return getAttribute("attribute");
  }

  /**
   * The argument is a key into attributesMap; a missing key causes a NullPointerException on the
   * next line.
   */
  protected String getAttribute(String elementNlpVarName) {
    AttributePropertiesEntity attributePropertiesEntity = getAttributePropertiesEntity(
            elementNlpVarName);
    return attributePropertiesEntity.getAttributeName();
  }

  protected ElementPropertiesEntity getElementPropertiesEntity(String elementNlpVarName) {
    return elementPropertiesEntityMap.get(elementNlpVarName);
  }

  /**
   * Overwrites any entry already stored under the same name; unlike the dynamic-locator builder
   * below, this does not create a missing map.
   */
  protected void setElementPropertiesEntity(String elementNlpVarName,
                                            ElementPropertiesEntity elementPropertiesEntity) {
    elementPropertiesEntityMap.put(elementNlpVarName, elementPropertiesEntity);
  }

  protected AttributePropertiesEntity getAttributePropertiesEntity(String nlpAttributeVarName) {
    return attributesMap.get(nlpAttributeVarName);
  }

  /**
   * Always looks the element up again; findElement already recovers from stale errors itself, so
   * this catch mainly covers staleness during the wait, retried once, and a second stale error
   * propagates.
   */
  protected WebElement waitUntilElementIsClickable() throws Exception {
    try {
      findElement();
      return elementNLPService.waitUntilElementIsClickable(getDriver(), getElement(), getTimeout());
    } catch (StaleElementReferenceException staleElementReferenceException) {
      log.error("Stale element reference exception occurred while waitUntilElementIsClickable, retrying");
      element =
              (elementNLPService.waitForElementToBeNonStale(getDriver(), elementSearchCriteria.getBy()));
      return elementNLPService.waitUntilElementIsClickable(getDriver(), getElement(), getTimeout());
    }
  }

  /**
   * Same single retry as the clickable wait, but waiting for visibility.
   */
  protected WebElement waitUntilElementIsVisible() throws Exception {
    try {
      findElement();
      return elementNLPService.waitUntilElementIsVisible(getDriver(), getElement(), getTimeout());
    } catch (StaleElementReferenceException staleElementReferenceException) {
      log.error("Stale element reference exception occurred while waitUntilElementIsVisible, retrying");
      element =
              (elementNLPService.waitForElementToBeNonStale(getDriver(), elementSearchCriteria.getBy()));
      return elementNLPService.waitUntilElementIsVisible(getDriver(), getElement(), getTimeout());
    }
  }

  /**
   * Same single-retry pattern, returning the service's enabled result.
   */
  protected boolean waitUntilElementIsEnabled() throws Exception {
    try {
      findElement();
      return elementNLPService.waitUntilElementIsEnabled(getDriver(), getElement(), getTimeout());
    } catch (StaleElementReferenceException staleElementReferenceException) {
      log.error("Stale element reference exception occurred while waitUntilElementIsEnabled, retrying");
      element =
              (elementNLPService.waitForElementToBeNonStale(getDriver(), elementSearchCriteria.getBy()));
      return elementNLPService.waitUntilElementIsEnabled(getDriver(), element, getTimeout());
    }
  }

  /**
   * Same single-retry pattern, returning the service's disabled result.
   */
  protected boolean waitUntilElementIsDisabled() throws Exception {
    try {
      findElement();
      return elementNLPService.waitUntilElementIsDisabled(getDriver(), getElement(), getTimeout());
    } catch (StaleElementReferenceException staleElementReferenceException) {
      log.error("Stale element reference exception occurred while waitUntilElementIsDisabled, retrying");
      element =
              (elementNLPService.waitForElementToBeNonStale(getDriver(), elementSearchCriteria.getBy()));
      return elementNLPService.waitUntilElementIsDisabled(getDriver(), element, getTimeout());
    }
  }

  /**
   * For example, with a 30 second step timeout, the lookup runs under the short timeout, the
   * invisibility wait gets the saved 30, and 30 is restored afterwards.
   */
  protected boolean waitUntilElementNotVisible() throws Exception {
    Long initialTimeOut = getTimeout();
    try {
      try {
        setShortTimeout();
        findElement();
      } catch (Exception e) {
        log.debug("An exception occurred while attempting to find the element. Exception: {}",
                e.getMessage(), e);
        // Any failure to find the element counts as not visible, so a missing element returns
        // true.
        return true;
      }
      elementNLPService.waitUntilElementNotVisible(getDriver(), getElement(), initialTimeOut);
      // Reaching this line means the element was found, so false is returned once the wait ends; a
      // failing wait propagates its exception instead.
      return false;
    } finally {
      // Restoring in finally resets the timeout after the early return and after exceptions too.
      setInitialTimeout(initialTimeOut);
    }
  }

  protected boolean isElementClickable() throws Exception {
    try {
      // Unlike the wait helpers, a cached element is reused, and a lookup happens only when none
      // exists.
      if (Objects.isNull(getElement())) {
        findElement();
      }
      return elementNLPService.isElementClickable(getDriver(), element);
    } catch (StaleElementReferenceException staleElementReferenceException) {
      log.error("Stale element reference exception occurred while checking if element is clickable, retrying");
      // A stale cached element is swapped for a fresh one found by the stored criteria, and the
      // check runs once more.
      element =
              (elementNLPService.waitForElementToBeNonStale(getDriver(), elementSearchCriteria.getBy()));
      return elementNLPService.isElementClickable(getDriver(), element);
    }
  }
  /**
   * Builds new criteria from the named entry without running a search or changing the stored
   * criteria.
   */
  protected By getBy(String elementNLPVariableName) throws TestEngineException{
    ElementSearchCriteria searchCriteria = elementNLPService
            .getElementSearchCriteria(getElementPropertiesEntity(elementNLPVariableName));

    return searchCriteria.getBy();
  }

  /**
   * Walks the nodes depth first into the shared buffer; leaf text nodes add their whole text, and
   * other leaves add their value attribute, empty when absent.
   */
  public void getChildNodeText(List<Node> nodes, StringBuffer innerTextBuffer) {
    nodes.forEach(node -> {
      if (node.childNodes().isEmpty()) {
        if (node instanceof TextNode) {
          String text = ((TextNode) (node)).getWholeText();
          innerTextBuffer.append(text);
        } else {
          String valueText = node.attr("value");
          innerTextBuffer.append(valueText);
        }
      } else {
        // Nodes with children contribute only through their descendants, so their own value
        // attribute is ignored; for example <p>Hi<input value="x"></p> yields "Hix".
        List<Node> childNodes = node.childNodes();
        getChildNodeText(childNodes, innerTextBuffer);
      }
    });
  }

  protected void constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes type)
          throws TestEngineException {
    // With replaceAttribute false the attribute name is ignored, and the test data variable
    // "test-data" fills the locator.
    constructUiIdentifierWithDynamicLocator(type, "ui-identifier", "test-data", "attribute", false);
  }

  protected void constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes type,
                                                         String testDataNlpVarName)
          throws TestEngineException {
    constructUiIdentifierWithDynamicLocator(type, "ui-identifier", testDataNlpVarName, "attribute", false);
  }

  protected void constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes type, String uiIdentifierNLPVarName,
                                                         String testDataNlpVarName,
                                                         String attributeNlpVariableName,
                                                         boolean replaceAttribute)
          throws TestEngineException {
    ElementPropertiesEntity elementPropertiesEntity = new ElementPropertiesEntity();
    String xpath;
    // Attribute text takes priority only when requested; otherwise the test data is used, and with
    // neither the raw syntax is kept.
    if (replaceAttribute && attributeNlpVariableName != null) {
      log.info("Constructing XPATH with DynamicLocator type: {} and attribute:{}", type,
              getAttribute(attributeNlpVariableName));
      xpath = type.getXpathSyntax().replace("$PARAMETER", getAttribute(attributeNlpVariableName));
    } else if (testDataNlpVarName != null) {
      log.info("Constructing XPATH with DynamicLocator type: {} and testdata:{}", type,
              getTestData(testDataNlpVarName));
      xpath = type.getXpathSyntax().replace("$PARAMETER", getTestData(testDataNlpVarName));
    } else {
      log.info("Constructing UI-Identifier with DynamicLocator type:{}", type);
      xpath = type.getXpathSyntax();
    }

    log.info("XPATH with DynamicLocatorType:{}", xpath);
    // Dynamic locators are always XPath and flagged as dynamic, using the type's display text as
    // the element name.
    elementPropertiesEntity.setFindByType(FindByType.XPATH);
    elementPropertiesEntity.setUiIdentifierDefinition(xpath);
    elementPropertiesEntity.setUiIdentifierName(type.getDisplayText());
    elementPropertiesEntity.setDynamicLocator(true);
    Map<String, ElementPropertiesEntity> elementPropertiesEntityMap = this.getElementPropertiesEntityMap();
    // The map is created here when missing, so this builder works before any map has been set.
    if (elementPropertiesEntityMap == null) {
      elementPropertiesEntityMap = new HashMap<>();
      this.setElementPropertiesEntityMap(elementPropertiesEntityMap);
    }
    getElementPropertiesEntityMap().put(uiIdentifierNLPVarName, elementPropertiesEntity);
  }

  @Override
  protected INLPSnippet initializeChildSnippet(Class<?> snippetClassName)
          throws NoSuchMethodException,
          IllegalAccessException, InvocationTargetException, InstantiationException,
          InvocationTargetException {
    INLPSnippet childSnippet = super.initializeChildSnippet(snippetClassName);
    // The child gets this snippet's own map objects rather than copies, so it resolves the same
    // variable names as the parent.
    childSnippet.setElementPropertiesEntityMap(this.getElementPropertiesEntityMap());
    childSnippet.setTestDataPropertiesEntityMap(this.getTestDataPropertiesEntityMap());
    childSnippet.setAttributesMap(this.getAttributesMap());
    return childSnippet;
  }
}
