/*
 * Waits until a date textbox with the given title is visible, via the DATETEXTBOX_WITH_TITLE
 * locator type. A fixed success text and a failure text formatted with the test data value and the
 * timeout go to the inherited wait. A TimeoutException is mapped to an ElementTimeoutException,
 * and handleException updates the error text after the base handling.
 */
package com.draralio.testengine.nlpsnippets.web.wait;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;

import org.openqa.selenium.TimeoutException;

/**
 * The type Wait until date textbox with title is visible nlp snippet.
 */
public class WaitUntilDateTextboxWithTitleIsVisibleNlpSnippet extends WaitNlpsBaseClass {

  /**
   * This text carries no placeholder, so the title does not appear in the success report.
   */
  private static final String SUCCESS_MESSAGE = "Successfully verified that the date textbox with the given title is visible.";
  private static final String FAILURE_MESSAGE = "There is no visible date textbox with title <b>\"%s\"</b>"
      + ".Waited <b>%s</b> seconds for expected date field to appear.";

  @Override
  protected void execute() throws Exception {
    try {
      waitUntilVisibilityOfElementWithDynamicLocator(DynamicLocatorTypes.DATETEXTBOX_WITH_TITLE,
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
    // The message is rebuilt from the current getTestDataMaskResult() and getTimeout() values.
    updateErrorMessageForDynamicLocatorTypes(e,
        String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()));
  }

}
