package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android;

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
import com.draralio.testengine.service.nlp.mobile.android.ElementNLPService;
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
import org.openqa.selenium.NoAlertPresentException;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.NotFoundException;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;

/**
 * Lombok generates accessors for every field, so subclasses and the child snippets use
 * setElementSearchCriteria and related setters.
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

  @Override
  protected void postConstruct() {
    super.postConstruct();
    // Runs after the parent setup and always installs the Android element service, replacing any
    // service assigned before this call.
    elementNLPService = new ElementNLPService();
  }

  /**
   * Defaults to the "ui-identifier" entry, the key the no-argument helpers in this class resolve
   * against.
   */
  protected void findElement() throws Exception {
    String elementNLPVariableName = "ui-identifier";
    findElement(elementNLPVariableName);
  }

  @TimeIt(key = "'Find element ' + #elementNLPVariableName", eval = true)
  protected void findElement(final String elementNLPVariableName) throws TestEngineException, NoSuchElementException {
    try {
      ElementPropertiesEntity elementPropertiesEntity = getElementPropertiesEntity(elementNLPVariableName);
      setElementSearchCriteria(elementNLPService.getElementSearchCriteria(elementPropertiesEntity));
      // The search criteria are stored before locating, so the catch blocks and handleException
      // can report the locator that failed.
      final By by;
      // Accessibility ids are located through Appium's own locator
      if (elementSearchCriteria.getFindByType() == FindByType.ACCESSIBILITY_ID) {
          by = AppiumBy.accessibilityId(elementSearchCriteria.getByValue());
      }
      else {
          by = elementSearchCriteria.getBy();
      }
      element = elementNLPService.findElement(getDriver(), by, getTimeout());
      // A null result is reported with the same NoSuchElementException message as a timeout, so
      // callers see one failure type for both.
      if (element == null) {
        String errorMessage = String.format("The element corresponding to the locator type \"%s\" and locator \"%s\" is not found, No Such Element Found." +
          "For more information -<a class=\"text-link\" href = \"https://docs.vendor.example/troubleshooting/web-apps/issues-with-ui-Identifiers/\" target=\"_blank\">https://docs.vendor.example/troubleshooting/web-apps/issues-with-ui-Identifiers/</a>", elementSearchCriteria.getFindByType(),
          elementSearchCriteria.getByValue());
        throw new NoSuchElementException(errorMessage);
      }
      // Highlighting needs a current step; without one the element is still found and kept, only
      // the highlight is skipped.
      TestCaseStepEntity testCaseStepEntity = TestStepStateService.getCurrentStep();
      if (testCaseStepEntity == null) {
        log.debug("Test step is null, not eligible for highlight");
        return;
      }
      elementNLPService.addHighLightElementDetails(getDriver(), element, TestStepStateService.getCurrentStepResult());
    } catch (StaleElementReferenceException staleElementReferenceException) {
      log.error("Stale element reference exception occurred while finding element: {}", elementNLPVariableName);
      element = elementNLPService.waitForElementToBeNonStale(getDriver(), elementSearchCriteria.getBy());
    } catch (TimeoutException | ClassCastException te) {
      ElementSearchCriteria elementSearchCriteria = getElementSearchCriteria();
      String errorMessage = String.format("The element corresponding to the locator type \"%s\" and locator \"%s\" is not found, No Such Element Found."
          + "For more information -<a class=\"text-link\" href = \"https://docs.vendor.example/troubleshooting/web-apps/issues-with-ui-Identifiers/\" target=\"_blank\">https://docs.vendor.example/troubleshooting/web-apps/issues-with-ui-Identifiers/</a>",
        elementSearchCriteria.getFindByType(), elementSearchCriteria.getByValue());
      throw new NoSuchElementException(errorMessage);
    }
  }

  @Override
  public AppiumDriver getDriver() {
    return super.getDriver();
  }

  /**
   * Retries the click with a fresh lookup each time. With a timeout of 0 the count falls back to
   * 30, giving 60 attempts and up to 59 sleeps of 500 ms, about 29.5 s of waiting.
   */
  protected void handleStaleelementExecptionOnClickAction() throws Exception {
    int maxPollCount = getTimeout().intValue() > 0 ? getTimeout().intValue() : 30;
    Long pollInterval = 500L;
    By by = getElementSearchCriteria().getBy();
    for (int i = 1; i <= maxPollCount * 2; i++) {
      try {
        log.debug("StaleElementReferenceException poll count:1");
        getDriver().findElement(by).click();
        log.debug("StaleElementReferenceException avoided, No of polls:" + i);
        break;
      } catch (StaleElementReferenceException sere) {
        // The last StaleElementReferenceException is rethrown instead of swallowed, so exhausting
        // the attempts still fails the step.
        if (i == maxPollCount * 2)
          throw sere;
        Thread.sleep(pollInterval);
      }
    }
  }

  protected void constructElementWithDynamicLocator(DynamicLocatorTypes dynamicLocatorTypes) throws TestEngineException {
    constructElementWithDynamicLocator(dynamicLocatorTypes, "test-data");
  }

  protected void constructElementWithDynamicLocator(DynamicLocatorTypes dynamicLocatorTypes, String testDataNlpVarName) throws TestEngineException {
    String elementNlpVarName = "ui-identifier";
    constructElementWithDynamicLocator(dynamicLocatorTypes, testDataNlpVarName, elementNlpVarName);
  }

  /**
   * Overwrites the map entry for elementNlpVarName, so later finds under that name use the
   * enriched locator.
   */
  protected void constructElementWithDynamicLocator(DynamicLocatorTypes dynamicLocatorTypes, String testDataNlpVarName, String elementNlpVarName) throws TestEngineException {
    ElementPropertiesEntity enrichedElementPropertiesEntity = elementNLPService.enrichDynamicLocatorElement(dynamicLocatorTypes, getTestData(testDataNlpVarName));
    setElementPropertiesEntity(elementNlpVarName, enrichedElementPropertiesEntity);
  }

  protected void constructElementWithDynamicLocatorForAttribute(DynamicLocatorTypes dynamicLocatorTypes, String attributeNlpVariableName, String elementNlpVarName) throws TestEngineException {
    ElementPropertiesEntity enrichedElementPropertiesEntity = elementNLPService.enrichDynamicLocatorElement(dynamicLocatorTypes, getAttribute(attributeNlpVariableName));
    setElementPropertiesEntity(elementNlpVarName, enrichedElementPropertiesEntity);
  }

  protected void updateErrorMessageForDynamicLocatorTypes(Exception exception, String errorMessage) {
    log.error("Error in constructUiIdentifierWithDynamicLocator, Error message : {}", exception.getMessage());
    // Exception types not named here leave the current error message unchanged.
    if (exception instanceof NotFoundException || exception instanceof ClassCastException || exception instanceof NullPointerException) {
      setErrorMessage(errorMessage);
    } else if (exception instanceof InvalidElementStateException) {
      setErrorMessage(String.format("%s <br> Element is found but it is in invalid state. Please verify if the desired element is obscured by another element or a dialog", errorMessage));
    }
  }

  protected FindByType getFindByType() {
    String elementNlpVarName = "ui-identifier";
    return getFindByType(elementNlpVarName);
  }

  /**
   * The name must be present in the element map; the result is dereferenced without a null check.
   */
  protected FindByType getFindByType(String elementNlpVarName) {
    ElementPropertiesEntity elementPropertiesEntity = getElementPropertiesEntity(elementNlpVarName);
    return elementPropertiesEntity.getFindByType();
  }

  protected String getElementDefinition() {
    String elementNlpVarName = "ui-identifier";
    return getElementDefinition(elementNlpVarName);
  }

  protected String getElementDefinition(String elementNlpVarName) {
    ElementPropertiesEntity elementPropertiesEntity = getElementPropertiesEntity(elementNlpVarName);
    return elementPropertiesEntity.getUiIdentifierDefinition();
  }

  protected ElementPropertiesEntity getElementPropertiesEntity(String elementNlpVarName) {
    return elementPropertiesEntityMap.get(elementNlpVarName);
  }

  protected void setElementPropertiesEntity(String elementNlpVarName, ElementPropertiesEntity elementPropertiesEntity) {
    elementPropertiesEntityMap.put(elementNlpVarName, elementPropertiesEntity);
  }

  protected String getAttribute() {
    String elementNlpVarName = "attribute";
    return getAttribute(elementNlpVarName);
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
    return elementNLPService.waitUntilElementIsClickable(getDriver(), element, getTimeout());
  }

  protected WebElement waitUntilElementIsVisible() throws Exception {
    findElement();
    return elementNLPService.waitUntilElementIsVisible(getDriver(), element, getTimeout());
  }

  protected boolean waitUntilElementIsEnabled() throws Exception {
    findElement();
    return elementNLPService.waitUntilElementIsEnabled(getDriver(), element, getTimeout());
  }

  protected boolean waitUntilElementIsDisabled() throws Exception {
    findElement();
    return elementNLPService.waitUntilElementIsDisabled(getDriver(), element, getTimeout());
  }

  /**
   * The original timeout is captured before it is shortened, so the visibility wait and the
   * finally block both use the full value.
   */
  protected boolean waitUntilElementNotVisible() throws Exception {
    Long initialTimeOut = getTimeout();
    try {
      try {
        setShortTimeout();
        findElement();
      } catch (Exception exception) {
        log.debug("An exception occurred while attempting to find the element. Exception: {}", exception.getMessage(), exception);
        return true;
      }
      elementNLPService.waitUntilElementNotVisible(getDriver(), element, initialTimeOut);
      return false;
    } finally {
      // Restores the timeout on every path, including the early return and any thrown exception.
      setInitialTimeout(initialTimeOut);
    }
  }

  protected void verifyAlertPresence(String exceptionMsg) throws TestEngineException {
    try {
      getDriver().switchTo().alert();
    } catch (NoAlertPresentException e) {
      log.info("Alert is not present,", e);
      throw new TestEngineException(exceptionMsg);
    }
  }

  protected By getBy() throws TestEngineException {
    String elementNLPVariableName = "ui-identifier";
    return getBy(elementNLPVariableName);
  }

  protected By getBy(String elementNLPVariableName) throws TestEngineException {
    ElementPropertiesEntity elementPropertiesEntity = getElementPropertiesEntity(elementNLPVariableName);
    setElementSearchCriteria(elementNLPService.getElementSearchCriteria(elementPropertiesEntity));
    return elementSearchCriteria.getBy();
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    // A TestStepFailureException keeps whatever message the parent set; other exceptions are
    // remapped through the element service.
    if (e instanceof TestStepFailureException) {
      return;
    }
    TestEngineError testEngineError = elementNLPService.handleElementException(e, elementSearchCriteria);
    setErrorCode(testEngineError.getErrorCode());
    setErrorMessage(testEngineError.getMessage());
  }

  @Override
  protected INLPSnippet initializeChildSnippet(Class<?> snippetClassName) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
    INLPSnippet snippetInstance = super.initializeChildSnippet(snippetClassName);
    // Hands this snippet's element map to the child, so the child resolves the same ui-identifier
    // names.
    snippetInstance.setElementPropertiesEntityMap(getElementPropertiesEntityMap());
    return snippetInstance;
  }

  @TimeIt(key = "Finding multiple elements ")
  protected List<WebElement> getElements() throws NoSuchElementException {
    // Returns the cached list once set; it is never cleared here, so later calls on this instance
    // skip the lookup.
    if (elements != null) {
      return elements;
    }
    try {
      // Finding the single element first fails fast when nothing matches and stores the criteria
      // that findElements then reuses.
      findElement("ui-identifier");
      if (elements == null) {
        elements = getDriver().findElements(elementSearchCriteria.getBy());
      }
    } catch (Exception exception) {
      // Any failure, including from findElements, surfaces as NoSuchElementException naming the
      // locator type and value.
      throw new NoSuchElementException(String.format("Element could not be found using the given criteria - <b>\"%s:%s\"</b>", elementSearchCriteria.getFindByType(), elementSearchCriteria.getByValue()));
    }
    return elements;
  }


}
