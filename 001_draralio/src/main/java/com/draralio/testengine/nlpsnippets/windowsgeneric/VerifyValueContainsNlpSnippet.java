/*
 * Checks an element's value contains the text from the test-data1 entry, reading the value through
 * GetValue with no arguments.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.draralio.testengine.utilities.StepAssert;

public class VerifyValueContainsNlpSnippet extends WindowsAdvancedVerifySnippet {
  private static final String SUCCESS_MESSAGE = "Successfully verified element value contains the expected text. Actual value: \"%s\"";
  private static final String FAILURE_MESSAGE = "The element value does not contain the expected text.<br>Expected to contain:\"%s\"<br>Actual:\"%s\"";

  @Override
  protected String getMethodName() {
    return "GetValue";
  }

  @Override
  protected void verifyOutput(String actual) {
    String expected = getTestData("test-data1");
    // Fails if either side is null; an empty expected string matches any non-null value, since
    // every string contains it.
    StepAssert.assertThat(actual != null && expected != null && actual.contains(expected),
      String.format(FAILURE_MESSAGE, getTestDataMaskResult("test-data1"), actual));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, actual));
  }
}
