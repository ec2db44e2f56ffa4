/*
 * Waits until a date textbox with the given placeholder is visible, through the
 * DATETEXTBOX_WITH_PLACEHOLDER locator type. execute passes the fixed success text and the
 * formatted failure text to the inherited wait, converting a TimeoutException into an
 * ElementTimeoutException. handleException lets the base class run first, then updates the error
 * text.
 */
package com.draralio.testengine.nlpsnippets.web.wait;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;

import org.openqa.selenium.TimeoutException;

/**
 * The type Wait until date textbox with place holder is visible nlp snippet.
 */
public class WaitUntilDateTextboxWithPlaceHolderIsVisibleNlpSnippet extends WaitNlpsBaseClass {

  private static final String SUCCESS_MESSAGE = "Successfully verified that the date textbox with the given place holder is visible.";
  /**
   * With "dd/mm/yyyy" and 10 this becomes: ...with place holder <b>"dd/mm/yyyy"</b>.Waited
   * <b>10</b> seconds for expected date field to appear.
   */
  private static final String FAILURE_MESSAGE = "There is no visible date textbox with place holder <b>\"%s\"</b>"
      + ".Waited <b>%s</b> seconds for expected date field to appear.";

  @Override
  protected void execute() throws Exception {
    try {
      waitUntilVisibilityOfElementWithDynamicLocator(DynamicLocatorTypes.DATETEXTBOX_WITH_PLACEHOLDER,
          SUCCESS_MESSAGE,
          String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()));
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(
          String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()), e.getCause());
    }
  }

  @Override
  protected void handleException(Exception e) {
    // The base handling comes first, and the failure text is then applied for the dynamic locator
    // type.
    super.handleException(e);
    updateErrorMessageForDynamicLocatorTypes(e,
        String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()));
  }

}
