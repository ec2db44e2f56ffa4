/*
 * Checks an element's value equals the step's test data exactly, reading it through GetValue
 * without arguments.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.draralio.testengine.utilities.StepAssert;

public class VerifyValueNlpSnippet extends WindowsAdvancedVerifySnippet {
  private static final String SUCCESS_MESSAGE = "Successfully verified element value. Actual value: \"%s\"";
  private static final String FAILURE_MESSAGE = "The element value is not as expected.<br>Expected:\"%s\"<br>Actual:\"%s\"";

  @Override
  protected String getMethodName() {
    return "GetValue";
  }

  @Override
  protected void verifyOutput(String actual) {
    String expected = getTestData();
    // Exact, case-sensitive match with no trimming, so "Abc " fails against "Abc"; a null output
    // always fails.
    StepAssert.assertThat(actual != null && actual.equals(expected),
      String.format(FAILURE_MESSAGE, getTestDataMaskResult(), actual));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, actual));
  }
}
