/*
 * Waits for a checkbox with the given title to become visible, via the CHECKBOX_WITH_TITLE locator
 * type. The test data value fills the success and failure texts, and the timeout fills the failure
 * text. Both are handed to the inherited wait, a TimeoutException turns into an
 * ElementTimeoutException, and handleException updates the error text once the base class has
 * handled the exception.
 */
package com.draralio.testengine.nlpsnippets.web.wait;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;

import org.openqa.selenium.TimeoutException;

/**
 * The type Wait until checkbox with title is visible nlp snippet.
 */
public class WaitUntilCheckboxWithTitleIsVisibleNlpSnippet extends WaitNlpsBaseClass {
  private static final String SUCCESS_MESSAGE = "Successfully verified that the current page displays a checkbox with title \"%s\"";
  /**
   * With "Subscribe" and 20 this gives: ...with title <b>"Subscribe"</b>.Waited <b>20</b> seconds
   * for expected checkbox to appear.
   */
  private static final String FAILURE_MESSAGE = "There is no visible checkbox in current page with title <b>\"%s\"</b>"
      + ".Waited <b>%s</b> seconds for expected checkbox to appear.";

  @Override
  protected void execute() throws Exception {
    try {
      waitUntilVisibilityOfElementWithDynamicLocator(DynamicLocatorTypes.CHECKBOX_WITH_TITLE,
          String.format(SUCCESS_MESSAGE, getTestDataMaskResult()),
          String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()));
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(
          String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()), e.getCause());
    }
  }

  @Override
  protected void handleException(Exception e) {
    // The failure text is computed afresh from getTestDataMaskResult() and getTimeout() at
    // handling time.
    super.handleException(e);
    updateErrorMessageForDynamicLocatorTypes(e,
        String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()));
  }

}
