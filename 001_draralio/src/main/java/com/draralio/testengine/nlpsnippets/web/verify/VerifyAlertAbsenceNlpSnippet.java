package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.openqa.selenium.WebDriver;

/**
 * Passes when the current page shows no alert.
 */
public class VerifyAlertAbsenceNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Alert absence verified on the current page";
  private static final String FAILURE_MESSAGE = "There is an alert present on the current page, which is not expected";

  @Override
  protected void execute() throws Exception {
    setSuccessMessage(verify(getDriver()));
  }

  /** Fails when the driver shows an alert, else gives the success message; the mobile checks use it too. */
  public static String verify(WebDriver driver) {
    StepAssert.assertThat(!VerifyAlertPresenceNlpSnippet.isAlertPresent(driver), FAILURE_MESSAGE);
    return SUCCESS_MESSAGE;
  }
}
