/*
 * Waits for a visible checkbox whose label contains the test data value, using the
 * CHECKBOX_WITH_PARTIALLABEL locator type. Success and failure texts are formatted up front and
 * handed to the inherited wait. On timeout, execute throws an ElementTimeoutException with the
 * failure text, and handleException adds that same text after the base class has handled the
 * exception.
 */
package com.draralio.testengine.nlpsnippets.web.wait;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;

import org.openqa.selenium.TimeoutException;

/**
 * The type Wait until checkbox with partial label is visible nlp snippet.
 */
public class WaitUntilCheckboxWithPartialLabelIsVisibleNlpSnippet extends WaitNlpsBaseClass {

  private static final String SUCCESS_MESSAGE = "Successfully verified that the current page displays a checkbox with label containing \"%s\"";
  /**
   * With "Terms" and 15 this yields: ...with label containing <b>"Terms"</b>.Waited <b>15</b>
   * seconds for expected checkbox to appear.
   */
  private static final String FAILURE_MESSAGE = "There is no visible checkbox in current page with label containing <b>\"%s\"</b>"
      + ".Waited <b>%s</b> seconds for expected checkbox to appear.";

  @Override
  protected void execute() throws Exception {
    try {
      waitUntilVisibilityOfElementWithDynamicLocator(DynamicLocatorTypes.CHECKBOX_WITH_PARTIALLABEL,
          String.format(SUCCESS_MESSAGE, getTestDataMaskResult()),
          String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()));

    } catch (TimeoutException e) {
      // The message is rebuilt from the same template used for the wait, and only the cause of the
      // TimeoutException is attached.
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
