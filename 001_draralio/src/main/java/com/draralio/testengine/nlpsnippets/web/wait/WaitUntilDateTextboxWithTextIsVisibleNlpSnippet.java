/*
 * Waits for a date textbox with the given text to become visible, using the DATETEXTBOX_WITH_TEXT
 * locator type. The success text stays fixed, while the failure text takes the test data value and
 * the timeout. On timeout execute throws an ElementTimeoutException, and handleException adds the
 * same failure text after the base class handles the exception.
 */
package com.draralio.testengine.nlpsnippets.web.wait;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;

import org.openqa.selenium.TimeoutException;

/**
 * The type Wait until date textbox with text is visible nlp snippet.
 */
public class WaitUntilDateTextboxWithTextIsVisibleNlpSnippet extends WaitNlpsBaseClass {

  private static final String SUCCESS_MESSAGE = "Successfully verified that the date textbox with the given text is visible.";
  /**
   * The value fills the first %s and getTimeout() fills the second, which is shown as a number of
   * seconds.
   */
  private static final String FAILURE_MESSAGE = "There is no visible date textbox with text <b>\"%s\"</b>"
      + ".Waited <b>%s</b> seconds for expected date field to appear.";

  @Override
  protected void execute() throws Exception {
    try {
      waitUntilVisibilityOfElementWithDynamicLocator(DynamicLocatorTypes.DATETEXTBOX_WITH_TEXT,
          SUCCESS_MESSAGE,
          String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()));
    } catch (TimeoutException e) {
      // The TimeoutException's cause, not the exception itself, becomes the cause of the thrown
      // exception.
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
