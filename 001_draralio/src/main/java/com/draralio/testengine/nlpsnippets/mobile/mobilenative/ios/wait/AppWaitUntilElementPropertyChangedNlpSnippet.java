/*
 * Locates an iOS element once, then polls its named attribute until it equals the test data, and
 * sets a fixed message on success. A timeout becomes ElementTimeoutException naming the attribute,
 * the locator, the expected value and the timeout.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

import org.openqa.selenium.TimeoutException;

/**
 * Waits until the element's attribute holds the test data value.
 */
public class AppWaitUntilElementPropertyChangedNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully waited until the element property changed";
  private static final String FAILURE_MESSAGE = "The attribute <b>%s</b> of the element corresponding to the locator <b>\"%s:%s\"</b> did not change to <b>\"%s\"</b> within <b>%s</b> seconds";

  @Override
  protected void execute() throws Exception {
    // The element is found before the wait and reused on every poll, so the locator is resolved
    // only once.
    findElement();
    try {
      // getTestData() is the receiver of equals, so a null attribute just yields false and polling
      // continues.
      getWebDriverWait().until(driver -> getTestData().equals(getElement().getAttribute(getAttribute())));
      setSuccessMessage(SUCCESS_MESSAGE);
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getAttribute(), getFindByType(),
          getElementDefinition(), getTestDataMaskResult(), getTimeout()), e.getCause());
    }
  }
}
