/*
 * Test step that builds a button locator from the exact-text dynamic locator type, finds the
 * element and asserts that it is displayed. handleException first runs the base handling and then
 * supplies a no-such-button message, keeping not-found failures distinct from found-but-hidden
 * ones.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

public class VerifyButtonWithTextNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully verified that the current page displays a button with text \"%s\"";
  private static final String FAILURE_MESSAGE = "There is no button in current page which displays text <b>\"%s\"</b>.";
  private static final String ELEMENT_NOT_DISPLAYED = "Found a button with text <b>\"%s\"</b>, but element is not in displayed state";

  @Override
  protected void execute() throws Exception {
    constructElementWithDynamicLocator(DynamicLocatorTypes.BUTTON_WITH_TEXT);
    findElement();
    // This covers a matching button that exists but is not displayed; a missing button is reported
    // through handleException.
    StepAssert.assertThat(getElement().isDisplayed(), String.format(ELEMENT_NOT_DISPLAYED, getTestDataMaskResult()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }

  @Override
  protected void handleException(Exception ex) {
    // Default handling comes first, then the dynamic-locator error update with the text-specific
    // message.
    super.handleException(ex);
    updateErrorMessageForDynamicLocatorTypes(ex, String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
  }

}
