/*
 * Polls with the driver wait until an alert is present. A Selenium timeout becomes an
 * ElementTimeoutException that reports the getTimeout value in seconds.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Waits until an alert is open.
 */
public class MobileWebWaitUntilAlertPresentNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Alert presence verified on the page";
  private static final String FAILURE_MESSAGE = "There is no alert present on the current page. Waited <b>%s</b> seconds for the alert to appear";

  @Override
  protected void execute() throws Exception {
    try {
      // alertIsPresent succeeds once switching to an alert works. The returned alert is not kept.
      getWebDriverWait().until(ExpectedConditions.alertIsPresent());
    } catch (TimeoutException e) {
      // Only the timeout's cause is passed on, not the TimeoutException itself.
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getTimeout()), e.getCause());
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
