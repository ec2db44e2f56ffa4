/*
 * Test step that builds a button locator from the title dynamic locator type, finds the element
 * and asserts that it is displayed. handleException keeps the base handling and then supplies a
 * message saying that no button with that title exists, separate from the found-but-hidden
 * message.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

public class VerifyButtonWithTitleNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully verified that the current page displays a button with title \"%s\"";
  private static final String FAILURE_MESSAGE = "There is no button in current page which has title <b>\"%s\"</b>.";
  private static final String ELEMENT_NOT_DISPLAYED = "Found a button with title <b>\"%s\"</b>, but it is not in displayed state";

  @Override
  protected void execute() throws Exception {
    constructElementWithDynamicLocator(DynamicLocatorTypes.BUTTON_WITH_TITLE);
    findElement();
    // Applies when a button with the title was found but is not displayed; the not-found text
    // comes from handleException.
    StepAssert.assertThat(getElement().isDisplayed(),
      String.format(ELEMENT_NOT_DISPLAYED, getTestDataMaskResult()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }

  @Override
  protected void handleException(Exception ex) {
    // The base handler runs first, followed by the title-specific dynamic-locator message update.
    super.handleException(ex);
    updateErrorMessageForDynamicLocatorTypes(ex, String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
  }
}
