/*
 * Checks an element's value is empty by calling GetValue without arguments and testing the
 * returned text.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;

public class VerifyValueEmptyNlpSnippet extends WindowsAdvancedVerifySnippet {
  private static final String SUCCESS_MESSAGE = "The element value is empty as expected.";
  private static final String FAILURE_MESSAGE = "The element value is NOT EMPTY.<br>Actual value: \"%s\"";

  @Override
  protected String getMethodName() {
    return "GetValue";
  }

  @Override
  protected void verifyOutput(String actual) {
    // isBlank treats null, empty and whitespace-only text alike, so a value of two spaces passes.
    StepAssert.assertThat(StringUtils.isBlank(actual), String.format(FAILURE_MESSAGE, actual));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
