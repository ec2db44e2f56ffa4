/*
 * Reads the driver's current URL and stores it as the actual value. The step fails unless the URL
 * is exactly equal to the test data.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Passes when the current URL equals the test data.
 */
public class MobileWebVerifyCurrentUrlNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully verified the current page URL";
  private static final String FAILURE_MESSAGE = "The current page URL <b>\"%s\"</b> is not <b>\"%s\"</b>";

  @Override
  protected void execute() throws Exception {
    setActualValue(getDriver().getCurrentUrl());
    // Exact, case-sensitive comparison, so a differing trailing slash or query string fails the
    // step.
    StepAssert.assertThat(getActualValue().toString().equals(getTestData()), String.format(FAILURE_MESSAGE, getActualValue(), getTestDataMaskResult()));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
