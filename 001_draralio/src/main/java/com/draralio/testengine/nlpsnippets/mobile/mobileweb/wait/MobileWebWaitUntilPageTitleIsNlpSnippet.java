/*
 * Waits until the page title is the test data, and turns a timeout into an ElementTimeoutException
 * with the masked expected title and the timeout.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Waits until the page title equals the test data.
 */
public class MobileWebWaitUntilPageTitleIsNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully waited until the page title is as expected";
  private static final String FAILURE_MESSAGE = "The page title did not become <b>\"%s\"</b>. Waited <b>%s</b> seconds";

  @Override
  protected void execute() throws Exception {
    try {
      // titleIs requires the whole title to be equal, not just to contain the text. With the test
      // data "Home", a title of "Home - Shop" keeps the wait polling.
      getWebDriverWait().until(ExpectedConditions.titleIs(getTestData()));
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()), e.getCause());
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
