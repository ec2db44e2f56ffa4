package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.openqa.selenium.NoAlertPresentException;

/**
 * Passes when the current page shows no alert.
 */
public class VerifyAlertAbsenceNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Alert absence verified on the current page";
  private static final String FAILURE_MESSAGE = "There is an alert present on the current page, which is not expected";

  @Override
  protected void execute() throws Exception {
    boolean present = true;
    try {
      getDriver().switchTo().alert();
    } catch (NoAlertPresentException e) {
      present = false;
    }
    StepAssert.assertThat(!present, FAILURE_MESSAGE);
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
