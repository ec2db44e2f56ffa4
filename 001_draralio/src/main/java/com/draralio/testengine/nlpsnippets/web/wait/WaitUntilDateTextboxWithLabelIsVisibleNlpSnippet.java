/*
 * Waits for a date textbox found by its label to become visible, using the DATETEXTBOX_WITH_LABEL
 * locator type. The success text is fixed, and only the failure text is formatted with the test
 * data value and the timeout. A TimeoutException becomes an ElementTimeoutException, and
 * handleException updates the error text after the base handling.
 */
package com.draralio.testengine.nlpsnippets.web.wait;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;

import org.openqa.selenium.TimeoutException;

/**
 * The type Wait until date textbox with label is visible nlp snippet.
 */
public class WaitUntilDateTextboxWithLabelIsVisibleNlpSnippet extends WaitNlpsBaseClass {

  /**
   * This text has no placeholder, so it is passed to the wait without String.format and does not
   * name the label.
   */
  private static final String SUCCESS_MESSAGE = "Successfully verified that the date textbox with the given label is visible.";
  private static final String FAILURE_MESSAGE = "There is no visible date textbox with label <b>\"%s\"</b>"
      + ".Waited <b>%s</b> seconds for expected date field to appear.";

  @Override
  protected void execute() throws Exception {
    try {
      waitUntilVisibilityOfElementWithDynamicLocator(DynamicLocatorTypes.DATETEXTBOX_WITH_LABEL,
          SUCCESS_MESSAGE,
          String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()));
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(
          String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()), e.getCause());
    }
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    // The text is the same as the one thrown from execute, so both failure paths report the same
    // message.
    updateErrorMessageForDynamicLocatorTypes(e,
        String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()));
  }

}
