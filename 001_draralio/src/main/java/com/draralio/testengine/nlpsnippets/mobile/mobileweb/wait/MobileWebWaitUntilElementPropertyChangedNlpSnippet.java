/*
 * Finds the element, then polls until the attribute named by getAttribute equals the test data. A
 * timeout becomes an ElementTimeoutException naming the locator, the expected value and the
 * getTimeout seconds.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import org.openqa.selenium.TimeoutException;

/**
 * Waits until the element's attribute holds the test data value.
 */
public class MobileWebWaitUntilElementPropertyChangedNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully waited until the element property changed";
  private static final String FAILURE_MESSAGE = "The attribute of the element corresponding to the locator <b>\"%s:%s\"</b> did not change to <b>\"%s\"</b>. Waited <b>%s</b> seconds";

  @Override
  protected void execute() throws Exception {
    findElement();
    try {
      // Each poll rereads the attribute from the element found once above. Calling equals on the
      // test data means a missing attribute keeps the wait going rather than throwing.
      getWebDriverWait().until(driver -> getTestData().equals(getElement().getAttribute(getAttribute())));
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getTestDataMaskResult(), getTimeout()), e.getCause());
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
