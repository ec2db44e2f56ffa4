/*
 * Waits for a checkbox found by its label to become visible. execute gives the CHECKBOX_WITH_LABEL
 * locator type and two texts to the inherited wait, one for success and one for failure, built
 * from getTestDataMaskResult() and getTimeout(). A TimeoutException becomes an
 * ElementTimeoutException, and handleException runs the base handling before updating the error
 * text.
 */
package com.draralio.testengine.nlpsnippets.web.wait;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;

import org.openqa.selenium.TimeoutException;

/**
 * The type Wait until checkbox with label is visible nlp snippet.
 */
public class WaitUntilCheckboxWithLabelIsVisibleNlpSnippet extends WaitNlpsBaseClass {

  private static final String SUCCESS_MESSAGE = "Successfully verified that the current page displays a checkbox with label \"%s\"";
  /**
   * The first %s takes the test data value and the second takes the timeout; "Accept" and 30 give:
   * ...which has label <b>"Accept"</b>.Waited <b>30</b> seconds for expected checkbox to appear.
   */
  private static final String FAILURE_MESSAGE = "There is no visible checkbox in current page which has label <b>\"%s\"</b>"
      + ".Waited <b>%s</b> seconds for expected checkbox to appear.";

  @Override
  protected void execute() throws Exception {
    try {
      waitUntilVisibilityOfElementWithDynamicLocator(DynamicLocatorTypes.CHECKBOX_WITH_LABEL,
          String.format(SUCCESS_MESSAGE, getTestDataMaskResult()),
          String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()));

    } catch (TimeoutException e) {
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
