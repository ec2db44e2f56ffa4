/*
 * Clicks an element that sits inside a table row whose text contains the step's test data. The row
 * is found first, through a dynamic locator built from the test data. The ui-identifier locator is
 * then made relative and searched only within that row. A missing child element becomes a
 * TestEngineException, and a hidden or disabled one becomes an ElementStateFailureException.
 * handleException then adjusts the reported error when the row is missing or the click is
 * intercepted.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.click;

import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.ElementSearchCriteria;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.exceptions.ElementStateFailureException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.ElementClickInterceptedException;
import org.openqa.selenium.WebElement;

@Log4j2
public class MobileWebClickOnElementInRowWithTextContainingNlpSnippet extends ElementActionNlpSnippet {

  private static final String SUCCESS_MESSAGE = "Successfully executed click action.";

  private static final String FAILURE_IS_DISPLAYED =
      "Unable to click on element in row. Please verify that the element" +
      " with locator <b>\"%s:%s\"</b> is enable and displayed.";

  private static final String FAILURE_ROW_NOT_FOUND =
      "Unable to find a row with text containing <b>\"%s\"</b>. Please " +
      "verify the current page has a row(tr tag) with text containing" +
      " <b>\"%s\"</b>.";

  private static final String FAILURE_MESSAGE =
      "Element is not found with locator <b>\"%s:%s\"</b>. Row with text " +
      "containing <b>\"%s\"</b> is found. Please verify that the desired" +
      " element is present inside row.";

  @Override
  protected void execute() throws Exception {
    // Variable name that findElement resolves below, so the dynamic row locator must be
    // constructed from the test data before the lookup.
    String dynamic_uiIdentifierVarName = "DYNAMIC_ROW_WITH_PARTIALTEXT_LOCATOR";
    constructElementWithDynamicLocator(DynamicLocatorTypes.ROW_WITH_PARTIALTEXT
        , "test-data");
    findElement(dynamic_uiIdentifierVarName);
    ElementPropertiesEntity elementPropertiesEntity =
        getElementPropertiesEntity("ui-identifier");
    // Prefixing "." turns the locator into one relative to the row: an XPath //button becomes
    // .//button, so the search from the row element stays inside the row instead of matching
    // anywhere on the page.
    ElementSearchCriteria searchCriteria =
        new ElementSearchCriteria(elementPropertiesEntity.getFindByType(),
            "." + elementPropertiesEntity.getUiIdentifierDefinition());
    WebElement childElement;
    // Any lookup failure is rethrown with FAILURE_MESSAGE, which tells the user the row was found
    // but the element inside it was not.
    try {
      childElement = getElement().findElement(searchCriteria.getBy());
    } catch (Exception e) {
      log.error("Unable to find element inside row",e);
      throw new TestEngineException(String.format(FAILURE_MESSAGE,
          getFindByType(), getElementDefinition(), getTestDataMaskResult()));
    }
    StepAssert.testDataNotNull(childElement,
        String.format(FAILURE_MESSAGE,
            getFindByType(), getElementDefinition(), getTestDataMaskResult()));
     // The click happens only when the element is both displayed and enabled; otherwise the step
     // fails with a state error and no click is attempted.
     if (childElement.isDisplayed() && childElement.isEnabled()) {
      childElement.click();
      setSuccessMessage(SUCCESS_MESSAGE);
    } else {
      throw new ElementStateFailureException(String.format(FAILURE_IS_DISPLAYED,
          getFindByType(), getElementDefinition()));
    }
  }

  @Override
  protected void handleException(Exception e) {
    // Base handling runs first. The row-not-found message is then applied for dynamic locator
    // failures, and an intercepted click finally overrides both the error code and the message.
    super.handleException(e);
    updateErrorMessageForDynamicLocatorTypes(e,
        String.format(FAILURE_ROW_NOT_FOUND,
            getTestDataMaskResult(), getTestDataMaskResult()));
    if (e instanceof ElementClickInterceptedException) {
      setErrorCode(ErrorCodes.ELEMENT_CLICK_INTERCEPTED_EXCEPTION);
      setErrorMessage(
          "Element may be present but unable to perform click action. " +
              "The element may be overlapped  or obscured by some other page element" +
              " such as a Dialog box or an Alert.<br> If the element is not in view, " +
              "please try executing step <b>\"Scroll to the element"
              + " UI_IDENTIFIER into view\"</b>");
    }
  }
}
