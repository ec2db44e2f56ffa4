/*
 * Polls with the step's wait until an alert is open, then records success. A timeout is converted
 * into ElementTimeoutException reporting the timeout in seconds.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Waits up to the step timeout until an alert is open.
 */
public class AppWaitUntilAlertPresentNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Alert presence verified on the page";
  private static final String FAILURE_MESSAGE = "There is no alert present on the current page, Waited for <b>%s</b> seconds for alert to appear";

  @Override
  public void execute() throws Exception {
    try {
      // alertIsPresent tries switchTo().alert() on each poll and treats NoAlertPresentException as
      // not yet present. The wait therefore ends on the first poll that finds an alert.
      getWebDriverWait().until(ExpectedConditions.alertIsPresent());
      setSuccessMessage(SUCCESS_MESSAGE);
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getTimeout()), e.getCause());
    }
  }
}
