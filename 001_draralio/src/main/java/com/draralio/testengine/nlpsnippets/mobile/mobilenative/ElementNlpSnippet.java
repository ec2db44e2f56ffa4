/*
 * Locates UI elements on a mobile app through an Appium driver for natural-language test steps.
 * Each step names its locator through an NLP variable (default "ui-identifier"). The variable is
 * looked up in elementPropertiesEntityMap and turned into search criteria by the element service,
 * and findElement stores the first match. The wait helpers re-run findElement and then hand the
 * stored element to the service together with the current timeout. The dynamic-locator builder
 * writes an XPath entry into the same map, so later lookups pick it up. postConstruct must run
 * first, because it creates the service.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.AttributePropertiesEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.ElementSearchCriteria;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.service.nlp.IElementNLPService;
import com.draralio.testengine.service.nlp.mobile.ElementNLPService;
import com.draralio.testengine.service.state.TestStepStateService;

import io.appium.java_client.AppiumBy;
import io.appium.java_client.AppiumDriver;

import java.util.HashMap;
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
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

@Log4j2
@Data
@EqualsAndHashCode(callSuper = true)
public abstract class ElementNlpSnippet extends DriverNlpSnippet {
	/**
	 * Holds the first match of the last findElement call; the wait helpers read it right after
	 * finding.
	 */
	private WebElement element;
	private List<WebElement> elements;
	/**
	 * Set by findElement and getBy. The stale-element retry and the error messages read it later,
	 * so one of those methods must run first.
	 */
	private ElementSearchCriteria elementSearchCriteria;
	private IElementNLPService elementNLPService;
	/**
	 * Maps NLP variable names to locator properties. Lookups read it directly, so it must be
	 * filled before any find; only the dynamic-locator builder creates it when absent.
	 */
	protected Map<String, ElementPropertiesEntity> elementPropertiesEntityMap;
	protected Map<String, AttributePropertiesEntity> attributesMap;

	@Override
	protected void postConstruct() {
		// The parent's setup runs before the element service exists, so the parent must not
		// trigger element lookups.
		super.postConstruct();
		elementNLPService = new ElementNLPService();
	}

	protected void findElement() throws Exception  {
		findElement("ui-identifier");
	}

	/**
	 * The timing key is an expression evaluated with the variable name, giving labels such as
	 * "Find element ui-identifier".
	 */
	@TimeIt(key = "'Find element ' + #elementNLPVariableName", eval = true)
	protected void findElement(String elementNLPVariableName) throws TestEngineException, NoSuchElementException {
		try {
			// The criteria are stored before searching so that both catch blocks can report or
			// reuse them.
			setElementSearchCriteria(elementNLPService.getElementSearchCriteria(getElementPropertiesEntity(elementNLPVariableName)));
			AppiumDriver driver = getDriver();
		    // Accessibility ids go through AppiumBy with the raw value instead of the By built
		    // into the criteria.
		    if(getElementSearchCriteria().getFindByType().equals(FindByType.ACCESSIBILITY_ID)) {
				elements = driver.findElements(AppiumBy.accessibilityId(getElementSearchCriteria().getByValue()));
					}
				else {
					elements = ((WebDriver) driver).findElements(getElementSearchCriteria().getBy());
				}
			// findElements returns an empty list rather than throwing, so an empty result becomes
			// NoSuchElementException, with the locator type and value joined by a colon.
			if (elements.isEmpty())
				throw new NoSuchElementException(String.format("Element could not be found using the given criteria - \"%s:%s\"",
						getElementSearchCriteria().getFindByType(), getElementSearchCriteria().getByValue()));
			// Only the first match becomes the working element; every match stays available in
			// elements.
			element = elements.get(0);
			TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();
			// Without a current step there is nothing to attach a highlight to, but the element is
			// already found, so the call still succeeds.
			if(testStep == null) {
				log.debug("Test Step is null, not eligible for highlight");
				return;
			}
			elementNLPService.addHighLightElementDetails(getDriver(), element, TestStepStateService.getCurrentStepResult());
		} catch (StaleElementReferenceException staleElementReferenceException) {
			log.error("Stale element reference exception occurred while finding element for NLP variable: {}",
					elementNLPVariableName);
			// On a stale reference the element is replaced by the service's wait on the same By,
			// and no exception reaches the caller.
			element = elementNLPService.waitForElementToBeNonStale(getDriver(), elementSearchCriteria.getBy());
		} catch (ClassCastException e) {
			// Reported to the user as a missing element
			log.debug("Class cast exception occurred while finding element, transforming to NoSuchElementException {}",
					e.getMessage());
			// Callers see a single missing-element exception type; the message embeds an HTML link
			// for display.
			ElementSearchCriteria criteria = getElementSearchCriteria();
			String message = String.format("The element corresponding to the locator type \"%s\" and locator \"%s\" is not found, No Such Element Found.For more information -<a class=\"text-link\" href = \"https://docs.example/docs/troubleshooting/web-apps/issues-with-ui-Identifiers/\" target=\"_blank\">https://docs.example/docs/troubleshooting/web-apps/issues-with-ui-Identifiers/</a>",
					criteria.getFindByType(), criteria.getByValue());
			throw new NoSuchElementException(message);
		}
	}

	/**
	 * Declared with AppiumDriver as the return type so that this class can use Appium lookups such
	 * as accessibilityId.
	 */
	@Override
	public AppiumDriver getDriver() {
		return super.getDriver();
	}

	protected void verifyAlertPresence(String failureMessage) throws TestEngineException {
		try {
			// Only the presence of an alert matters; the switched-to alert is discarded. Absence
			// is turned into a step failure carrying the caller's message.
			getDriver().switchTo().alert();
		} catch (NoAlertPresentException e) {
			log.info("Alert is not present,", e);
			throw new TestEngineException(failureMessage);
		}
	}

	protected void handleStaleelementExecptionOnClickAction() throws Exception {
		// There are two polls per unit of timeout, with 500 ms between polls. For example, a
		// timeout of 10 gives up to 20 click attempts and 19 sleeps; a timeout of zero or less
		// falls back to 30, giving up to 60 attempts.
		int retriesTimeout = getTimeout().intValue() > 0 ? getTimeout().intValue() : 30;
		Long pollInterval = 500L;
		// Uses the By from the last stored criteria, so the element must already have been looked
		// up.
		By by = getElementSearchCriteria().getBy();
		int i = 1;
		while (i <= 2 * retriesTimeout) {
			try {
				log.debug("StaleElementReferenceException poll count:" + 1);
				getDriver().findElement(by).click();
				log.debug("StaleElementReferenceException avoided, No of polls:" + i);
				break;
			} catch (StaleElementReferenceException e) {
				// The final attempt rethrows the stale exception instead of sleeping again.
				if (i == 2 * retriesTimeout) {
					throw e;
				} else {
					Thread.sleep(pollInterval);
					i++;
				}
			}
		}
	}

	protected String getElementDefinition() {
		return getElementDefinition("ui-identifier");
	}

	/**
	 * Assumes the variable is registered; an unknown name gives a null entity here.
	 */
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
	
	protected void constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes type) throws TestEngineException { 
		constructUiIdentifierWithDynamicLocator(type, "ui-identifier",
				"test-data", "attribute", false);
	}
	
	protected void constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes type,
			String testDataNlpVarName) throws TestEngineException {
		constructUiIdentifierWithDynamicLocator(type, "ui-identifier",
				testDataNlpVarName, "attribute", false);
	}

	/**
	 * Builds an XPath by replacing every "$PARAMETER" in the type's syntax. The attribute name
	 * wins when the flag is set; otherwise the test data is used, and with neither the syntax is
	 * used unchanged. For example, test data "Login" turns each placeholder into Login.
	 */
	protected void constructUiIdentifierWithDynamicLocator(DynamicLocatorTypes type,
			String uiIdentifierNLPVarName, String testDataNlpVarName,
			String attributeNlpVariableName, boolean isAttributeToBeReplacedWith)
			throws TestEngineException {
		ElementPropertiesEntity elementPropertiesEntity = new ElementPropertiesEntity();
		String xpath;
		if (isAttributeToBeReplacedWith && attributeNlpVariableName != null) {
			log.info("Constructing XPATH with DynamicLocator type: " + type + " and attribute:"
					+ getAttribute(attributeNlpVariableName));
			xpath = type.getXpathSyntax().replace("$PARAMETER", getAttribute(attributeNlpVariableName));
		} else if (testDataNlpVarName != null){
			log.info("Constructing XPATH with DynamicLocator type: " + type + " and testdata:"
					+ getTestData(testDataNlpVarName));
			xpath = type.getXpathSyntax().replace("$PARAMETER", getTestData(testDataNlpVarName));
		} else {
			log.info("Constructing UI-Identifier with DynamicLocator type:" + type);
			xpath = type.getXpathSyntax();
		}
		log.info("XPATH with DynamicLocatorType:" + xpath);
		// The locator is always XPath and is marked dynamic. It is stored under the given variable
		// name, replacing any earlier entry, so the next findElement or getBy uses it.
		elementPropertiesEntity.setFindByType(FindByType.XPATH);
		elementPropertiesEntity.setUiIdentifierDefinition(xpath);
		elementPropertiesEntity.setUiIdentifierName(type.getDisplayText());
		elementPropertiesEntity.setDynamicLocator(true);
		Map<String, ElementPropertiesEntity> elementPropertiesMap = getElementPropertiesEntityMap();
		// Creates the map lazily, because it may not have been filled before a dynamic locator is
		// built.
		if (elementPropertiesMap == null) {
			elementPropertiesMap = new HashMap<String, ElementPropertiesEntity>();
			setElementPropertiesEntityMap(elementPropertiesMap);
		}
		getElementPropertiesEntityMap().put(uiIdentifierNLPVarName, elementPropertiesEntity);
	}

	protected By getBy() throws TestEngineException {
		return getBy("ui-identifier");
	}

	protected By getBy(String elementNLPVariableName) throws TestEngineException {
		ElementPropertiesEntity elementPropertiesEntity = getElementPropertiesEntity(elementNLPVariableName);
		// As a side effect this replaces the stored criteria, which the stale-click retry later
		// relies on.
		setElementSearchCriteria(elementNLPService.getElementSearchCriteria(elementPropertiesEntity));
		return elementSearchCriteria.getBy();
	}

	protected ElementPropertiesEntity getElementPropertiesEntity(String elementNlpVarName) {
		// Plain map lookup; it returns null for an unregistered name.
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

	protected void updateErrorMessageForDynamicLocatorTypes(Exception e, String errorMessage) {
		log.error("Error in constructUiIdentifierWithDynamicLocator, Error message : {}", e.getMessage());
		// NoSuchElementException is a NotFoundException, so missing elements get the plain
		// message. An invalid state appends a hint, and any other exception leaves the error
		// message unchanged.
		if (e instanceof NotFoundException || e instanceof ClassCastException) {
			setErrorMessage(errorMessage);
		} else if (e instanceof InvalidElementStateException) {
			setErrorMessage(errorMessage + " <br> " + "Element is found but it is in invalid state. Please verify if the desired element is obscured by another element or a dialog");
		}
	}

	protected WebElement waitUntilElementIsClickable() throws Exception  {
		// Each wait helper first re-finds the element under the default variable, so the service
		// always waits on a fresh element.
		findElement();
		return elementNLPService.waitUntilElementIsClickable(getDriver(), getElement(), getTimeout());
	}

	protected WebElement waitUntilElementIsVisible() throws Exception  {
		findElement();
		return elementNLPService.waitUntilElementIsVisible(getDriver(), getElement(), getTimeout());
	}

	protected boolean waitUntilElementIsEnabled() throws Exception {
		findElement();
		return elementNLPService.waitUntilElementIsEnabled(getDriver(), getElement(), getTimeout());
	}

	protected boolean waitUntilElementIsDisabled() throws Exception  {
		findElement();
		return elementNLPService.waitUntilElementIsDisabled(getDriver(), getElement(), getTimeout());
	}
	
	protected boolean waitUntilElementNotVisible() throws Exception {
		Long initialTimeOut = getTimeout();
		try {
			try {
				// A short timeout makes an absent element fail fast. A failed find means "not
				// visible" and returns true at once.
				setShortTimeout();
				findElement();
			} catch (Exception e) {
				log.debug("An exception occurred while attempting to find the element. Exception: {}", e.getMessage(), e);
				return true;
			}
			// The element was found, so the wait uses the original timeout, and the method then
			// returns false.
			elementNLPService.waitUntilElementNotVisible(getDriver(), getElement(), initialTimeOut);
			return false;
		} finally {
			// Restores the caller's timeout on every path, including the early return and any
			// thrown exception.
			setInitialTimeout(initialTimeOut);
		}
	}
}
