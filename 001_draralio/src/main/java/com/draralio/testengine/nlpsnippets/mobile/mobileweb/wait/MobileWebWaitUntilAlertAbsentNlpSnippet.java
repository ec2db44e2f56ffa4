/*
 * Polls with the driver wait until no alert is present. A Selenium timeout is turned into an
 * ElementTimeoutException whose message reports the getTimeout value in seconds.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Waits until no alert is open.
 */
public class MobileWebWaitUntilAlertAbsentNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Alert absence verified on the page";
  private static final String FAILURE_MESSAGE = "There is an alert present on the current page. Waited <b>%s</b> seconds for the alert to close";

  @Override
  protected void execute() throws Exception {
    try {
      // The negated condition holds as soon as alertIsPresent yields nothing, meaning no alert
      // could be switched to.
      getWebDriverWait().until(ExpectedConditions.not(ExpectedConditions.alertIsPresent()));
    } catch (TimeoutException e) {
      // Only the timeout's cause is passed on, not the TimeoutException itself.
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getTimeout()), e.getCause());
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
