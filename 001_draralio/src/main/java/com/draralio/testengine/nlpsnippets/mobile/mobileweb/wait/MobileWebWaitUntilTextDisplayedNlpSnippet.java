/*
 * Polls the page source until it contains the test data as a substring. A timeout becomes an
 * ElementTimeoutException with the masked text and seconds waited.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import org.openqa.selenium.TimeoutException;

/**
 * Waits until the page shows the test data text.
 */
public class MobileWebWaitUntilTextDisplayedNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully waited until the text is displayed";
  private static final String FAILURE_MESSAGE = "The text <b>\"%s\"</b> was not displayed. Waited <b>%s</b> seconds";

  @Override
  protected void execute() throws Exception {
    try {
      // The search runs over the raw page source, so the text also matches inside markup,
      // attribute values or hidden elements, not only visible text.
      getWebDriverWait().until(driver -> getDriver().getPageSource().contains(getTestData()));
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()), e.getCause());
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
