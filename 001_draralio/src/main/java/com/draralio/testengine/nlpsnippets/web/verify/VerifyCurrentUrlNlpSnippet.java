/*
 * Reads the driver's current URL, records it as the actual value and asserts that it equals the
 * test data character for character. A trailing slash or a different query string therefore fails.
 * Messages show the masked test data.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Compares the browser's current URL with the test data, exactly.
 */
public class VerifyCurrentUrlNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully verified that the current page URL is \"%s\"";
  private static final String FAILURE_MESSAGE = "The current page URL is not as expected.<br>Expected:\"%s\"<br>Actual:\"%s\"";

  @Override
  protected void execute() throws Exception {
    String currentUrl = getDriver().getCurrentUrl();
    setActualValue(currentUrl);
    StepAssert.assertThat(getTestData().equals(currentUrl),
        String.format(FAILURE_MESSAGE, getTestDataMaskResult(), currentUrl));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
