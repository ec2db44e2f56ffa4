/*
 * Polls until the current URL equals the test data. A Selenium timeout becomes an
 * ElementTimeoutException naming the expected URL and the getTimeout seconds.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Waits until the current URL equals the test data.
 */
public class MobileWebWaitUntilCurrentURLIsNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully waited until the current URL is as expected";
  private static final String FAILURE_MESSAGE = "The current URL did not become <b>\"%s\"</b>. Waited <b>%s</b> seconds";

  @Override
  protected void execute() throws Exception {
    try {
      // urlToBe compares the whole URL exactly on each poll, so a differing trailing slash or
      // query string keeps the wait going until it times out.
      getWebDriverWait().until(ExpectedConditions.urlToBe(getTestData()));
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()), e.getCause());
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
