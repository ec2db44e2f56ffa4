package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.exceptions.AlertNotPresentException;
import com.draralio.testengine.nlpsnippets.web.DriverNlpSnippet;

import org.openqa.selenium.NoAlertPresentException;
import org.openqa.selenium.WebDriver;

/**
 * Passes when the current page shows an alert.
 */
public class VerifyAlertPresenceNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Alert is present on the current page";
  private static final String FAILURE_MESSAGE = "There is no alert present on the current page";

  @Override
  protected void execute() throws Exception {
    setSuccessMessage(verify(getDriver()));
  }

  /** Fails unless the driver shows an alert, else gives the success message; the mobile checks use it too. */
  public static String verify(WebDriver driver) {
    if (!isAlertPresent(driver)) {
      throw new AlertNotPresentException(FAILURE_MESSAGE);
    }
    return SUCCESS_MESSAGE;
  }

  static boolean isAlertPresent(WebDriver driver) {
    try {
      driver.switchTo().alert();
      return true;
    } catch (NoAlertPresentException e) {
      return false;
    }
  }
}
