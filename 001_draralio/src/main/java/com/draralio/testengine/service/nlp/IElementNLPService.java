/*
 * Declares the contract the test engine uses to find Selenium web elements, wait on their state
 * and record highlighted elements in a step result. Only signatures are given, so all behaviour
 * lives in implementing classes. Lookups come in two forms: a driver with a By locator and a Long
 * wait value, or a search context with criteria built by getElementSearchCriteria.
 */
package com.draralio.testengine.service.nlp;

import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.exceptions.TestEngineError;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.ElementSearchCriteria;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public interface IElementNLPService {
  /**
   * Selenium's NoSuchElementException is unchecked, so callers are not forced to catch it.
   */
  WebElement findElement(WebDriver driver, By locator, Long noOfSeconds) throws org.openqa.selenium.NoSuchElementException;

  /**
   * Reports failure through TestEngineException rather than Selenium's exception, unlike
   * findElement.
   */
  WebElement findElementInsideSearchContext(SearchContext searchContext, ElementSearchCriteria elementSearchCriteria) throws TestEngineException;

  List<WebElement> findAllElements(WebDriver driver, By locator, Long noOfSeconds) throws org.openqa.selenium.NoSuchElementException;

  void takeScreenshot();

  void addHighLightElementsDetails(WebDriver driver, List<WebElement> web, TestCaseStepResult tcResult);

  void addHighLightElementDetails(WebDriver driver, WebElement el, TestCaseStepResult tcResult);

  ElementPropertiesEntity enrichDynamicLocatorElement(DynamicLocatorTypes type);

  ElementPropertiesEntity enrichDynamicLocatorElement(DynamicLocatorTypes type, String params);

  /**
   * Returns the error instead of throwing it, so the caller decides whether to raise or record it.
   */
  TestEngineError handleElementException(Exception e, ElementSearchCriteria elementSearchCriteria);

  WebElement waitForElementToBeNonStale(WebDriver driver, By ref);

  /**
   * Produces the criteria that findElementInsideSearchContext consumes.
   */
  ElementSearchCriteria getElementSearchCriteria(ElementPropertiesEntity elementPropertiesEntity) throws TestEngineException;

  void switchToParentDocument(WebDriver driver);

  void validateElementTag(WebElement element, String tag, ElementPropertiesEntity elementPropertiesEntity);

  String getAttributeValue(WebElement element, String options);

  WebElement waitUntilElementIsClickable(WebDriver driver, WebElement element, Long timeout);

  WebElement waitUntilElementIsVisible(WebDriver driver, WebElement element, Long timeout);

  /**
   * These waits return a boolean outcome, while the clickable and visible waits above return the
   * element.
   */
  boolean waitUntilElementIsEnabled(WebDriver driver, WebElement element, Long timeout);

  boolean waitUntilElementIsDisabled(WebDriver driver, WebElement element, Long timeout);

  boolean waitUntilElementNotVisible(WebDriver driver, WebElement element, Long timeout);

  boolean isElementClickable(WebDriver driver, WebElement el);
}
