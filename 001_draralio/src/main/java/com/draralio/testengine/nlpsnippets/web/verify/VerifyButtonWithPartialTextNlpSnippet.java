/*
 * Test step that builds a button locator from the test data using the partial-text dynamic locator
 * type, finds the element and asserts that it is displayed. Lookup failures go through
 * handleException, which keeps the base handling and then supplies text saying that no button
 * containing that text exists.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

public class VerifyButtonWithPartialTextNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully verified that the current page displays a button containing text \"%s\"";
  private static final String FAILURE_MESSAGE = "There is no button in current page which displays text that contains <b>\"%s\"</b>.";
  private static final String ELEMENT_NOT_DISPLAYED = "Found a button with partial text <b>\"%s\"</b>, but element is not in displayed state";

  @Override
  protected void execute() throws Exception {
    constructElementWithDynamicLocator(DynamicLocatorTypes.BUTTON_WITH_PARTIALTEXT);
    findElement();
    // This message covers a button that was found but is hidden; the not-found text is set in
    // handleException instead.
    StepAssert.assertThat(getElement().isDisplayed(),
      String.format(ELEMENT_NOT_DISPLAYED, getTestDataMaskResult()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }

  @Override
  protected void handleException(Exception ex) {
    // The base handler runs before the dynamic-locator message update, so that update is applied
    // after the default handling.
    super.handleException(ex);
    updateErrorMessageForDynamicLocatorTypes(ex, String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
  }
}
