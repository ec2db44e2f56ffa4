/*
 * Waits until a checkbox whose text matches the test data value is visible, using the
 * CHECKBOX_WITH_TEXT locator type. execute formats the success and failure texts and passes them
 * to the inherited wait. A TimeoutException is rethrown as an ElementTimeoutException carrying the
 * failure text, and handleException updates the error text after the base handling.
 */
package com.draralio.testengine.nlpsnippets.web.wait;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;

import org.openqa.selenium.TimeoutException;

/**
 * The type Wait until checkbox with text is visible nlp snippet.
 */
public class WaitUntilCheckboxWithTextIsVisibleNlpSnippet extends WaitNlpsBaseClass {

  private static final String SUCCESS_MESSAGE = "Successfully verified that the current page displays a checkbox with text \"%s\"";
  private static final String FAILURE_MESSAGE = "There is no visible checkbox in current page with text <b>\"%s\"</b>"
      + ".Waited <b>%s</b> seconds for expected checkbox to appear.";

  @Override
  protected void execute() throws Exception {
    try {
      waitUntilVisibilityOfElementWithDynamicLocator(DynamicLocatorTypes.CHECKBOX_WITH_TEXT,
          String.format(SUCCESS_MESSAGE, getTestDataMaskResult()),
          String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()));
    } catch (TimeoutException e) {
      // Only e.getCause() is kept, so the new exception's cause is whatever the TimeoutException
      // wrapped.
      throw new ElementTimeoutException(
          String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()), e.getCause());
    }
  }

  @Override
  protected void handleException(Exception e) {
    // The base handling runs first, and the failure text is applied after it.
    super.handleException(e);
    updateErrorMessageForDynamicLocatorTypes(e,
        String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()));
  }

}
