package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.exceptions.AlertNotPresentException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import org.openqa.selenium.NoAlertPresentException;

/**
 * Passes when an alert is shown.
 */
public class VerifyAlertPresentNlpSnippet extends DriverNlpSnippet {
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
