/*
 * Test step that compares the number of browser window handles held by the driver with an expected
 * integer from the test data. NumberFormatter converts the test data and is given a not-a-number
 * message for invalid input. A mismatch throws TestEngineException showing the expected and actual
 * counts.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.formatters.NumberFormatter;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class VerifyCountOfOpenTabsNlpSnippet extends ElementNlpSnippet {

  private static final String SUCCESS_MESSAGE = "Successfully verified that the count of open tabs is <b>%s</b>.";
  private static final String FAILURE_MESSAGE = "Unable to verify the count of open tabs as it does not match the expected value.<br>"
    + "Expected: %s <br>Actual: %s";
  private static final String FAILURE_NOT_A_NUMBER = "Please provide a valid number in test data, given test data <b>%s</b> is not a number.";

  @Override
  protected void execute() throws Exception {
    Integer expectedCount = NumberFormatter.getIntegerValue(getTestData(),
      String.format(FAILURE_NOT_A_NUMBER, getTestDataMaskResult()));
    // Each open tab or window has one handle, so the number of handles is the open count; for
    // example, two tabs give 2.
    Integer currentCount = (int) getDriver().getWindowHandles().stream().count();
    log.info("Verify Count of Open tabs ExpectedCount: {} CurrentCount: {}",getTestDataMaskResult(), currentCount);

    if (currentCount == expectedCount) {
      setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
    } else {
      // The expected value in the message is the masked test data text, not the parsed integer.
      throw new TestEngineException(String.format(FAILURE_MESSAGE, getTestDataMaskResult(), currentCount));
    }
  }

}
