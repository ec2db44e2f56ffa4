/*
 * Delegates the wait to waitUntilElementIsVisible. A Selenium timeout becomes an
 * ElementTimeoutException naming the locator and the getTimeout seconds.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import org.openqa.selenium.TimeoutException;

/**
 * Waits until the element is visible.
 */
public class MobileWebWaitUntilElementIsVisibleNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully waited till the given element is visible.";
  private static final String FAILURE_MESSAGE = "The element corresponding to the locator <b>\"%s:%s\"</b> did not become visible. Waited <b>%s</b> seconds";

  @Override
  protected void execute() throws Exception {
    try {
      // Only TimeoutException is converted; any other exception from the wait passes through
      // unchanged.
      waitUntilElementIsVisible();
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getTimeout()), e.getCause());
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
