package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.exceptions.AlertNotPresentException;
import com.draralio.testengine.nlpsnippets.web.DriverNlpSnippet;

import org.openqa.selenium.NoAlertPresentException;

/**
 * Passes when the current page shows an alert.
 */
public class VerifyAlertPresenceNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Alert is present on the current page";
  private static final String FAILURE_MESSAGE = "There is no alert present on the current page";

  @Override
  protected void execute() throws Exception {
    try {
      getDriver().switchTo().alert();
    } catch (NoAlertPresentException e) {
      throw new AlertNotPresentException(FAILURE_MESSAGE);
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
