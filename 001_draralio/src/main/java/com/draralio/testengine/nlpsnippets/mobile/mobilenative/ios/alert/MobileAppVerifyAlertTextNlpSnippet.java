/*
 * Reads the text of the open alert, stores it as the actual value and asserts that it equals the
 * test data, then records success.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.alert;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Passes when the alert's text equals the test data.
 */
public class MobileAppVerifyAlertTextNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully verified the alert text";
  private static final String FAILURE_MESSAGE = "The alert text is not as expected.<br>Expected=\"%s\"<br>Actual=\"%s\"";

  @Override
  protected void execute() throws Exception {
    setActualValue(getDriver().switchTo().alert().getText());
    // The failure message puts expected and actual on separate lines via <br>. The expected side
    // comes from getTestDataMaskResult() rather than the raw test data.
    StepAssert.assertThat(getTestData().equals(getActualValue()), String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getActualValue()));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
