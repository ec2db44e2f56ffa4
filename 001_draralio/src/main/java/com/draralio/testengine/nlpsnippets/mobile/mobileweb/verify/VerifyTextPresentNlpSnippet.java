/*
 * Searches the raw page source for the test data and fails the step when it is absent.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Passes when the page contains the test data text.
 */
public class VerifyTextPresentNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The text \"%s\" is present on the current page";
  private static final String FAILURE_MESSAGE = "The text <b>\"%s\"</b> is not present on the current page";

  @Override
  protected void execute() throws Exception {
    // Markup counts here: text split by tags or written with entities may not match, while text
    // inside hidden elements or attributes can.
    StepAssert.assertThat(getDriver().getPageSource().contains(getTestData()), String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
