/*
 * Waits until a checkbox whose text contains the test data value is visible, through the
 * CHECKBOX_WITH_PARTIALTEXT locator type. execute formats both outcome texts and passes them to
 * the inherited wait, mapping a TimeoutException to an ElementTimeoutException. handleException
 * first delegates to the base class, then updates the error text for dynamic locator types with
 * the failure text.
 */
package com.draralio.testengine.nlpsnippets.web.wait;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;

import org.openqa.selenium.TimeoutException;

/**
 * The type Wait until checkbox with partial text is visible nlp snippet.
 */
public class WaitUntilCheckboxWithPartialTextIsVisibleNlpSnippet extends WaitNlpsBaseClass {

  /**
   * Unlike the other checkbox success texts, this one ends with a period after the quoted value.
   */
  private static final String SUCCESS_MESSAGE = "Successfully verified that the current page displays a checkbox with text containing \"%s\".";
  private static final String FAILURE_MESSAGE = "There is no visible checkbox in current page with text containing <b>\"%s\"</b>"
      + ".Waited <b>%s</b> seconds for expected checkbox to appear.";

  @Override
  protected void execute() throws Exception {
    try {
      waitUntilVisibilityOfElementWithDynamicLocator(DynamicLocatorTypes.CHECKBOX_WITH_PARTIALTEXT,
          String.format(SUCCESS_MESSAGE, getTestDataMaskResult()),
          String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()));

    } catch (TimeoutException e) {
      // The failure text is formatted again here, so it matches what was given to the wait.
      throw new ElementTimeoutException(
          String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()), e.getCause());
    }
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    updateErrorMessageForDynamicLocatorTypes(e,
        String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()));
  }

}
