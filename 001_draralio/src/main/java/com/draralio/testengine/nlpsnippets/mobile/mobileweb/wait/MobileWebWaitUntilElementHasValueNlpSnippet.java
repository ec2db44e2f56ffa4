/*
 * Finds the element, then polls until its value contains the test data. A timeout becomes an
 * ElementTimeoutException that names the locator, the expected value and the getTimeout seconds.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Waits until the element value contains the test data.
 */
public class MobileWebWaitUntilElementHasValueNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully waited until the element has the given value";
  private static final String FAILURE_MESSAGE = "The element corresponding to the locator <b>\"%s:%s\"</b> did not get the value <b>\"%s\"</b>. Waited <b>%s</b> seconds";

  @Override
  protected void execute() throws Exception {
    // The element is found once, before waiting, so every poll reads this same element; if the
    // page replaces it, it is not looked up again.
    findElement();
    try {
      // The value must contain the test data, not equal it, so "abc" is satisfied by "xabcx".
      getWebDriverWait().until(ExpectedConditions.textToBePresentInElementValue(getElement(), getTestData()));
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getTestDataMaskResult(), getTimeout()), e.getCause());
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
