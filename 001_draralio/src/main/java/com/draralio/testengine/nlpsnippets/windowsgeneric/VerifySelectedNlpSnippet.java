/*
 * Checks an element is selected using the same GetIsSelected call as the not-selected check, but
 * expecting True.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.draralio.testengine.utilities.StepAssert;

public class VerifySelectedNlpSnippet extends WindowsAdvancedVerifySnippet {
  private static final String SUCCESS_MESSAGE = "Element is selected.";
  private static final String FAILURE_MESSAGE = "Element is NOT selected. Actual: \"%s\"";

  @Override
  protected String getMethodName() {
    return "GetIsSelected";
  }

  @Override
  protected void verifyOutput(String actual) {
    // Comparison ignores case; null or any other text fails.
    StepAssert.assertThat("True".equalsIgnoreCase(actual), String.format(FAILURE_MESSAGE, actual));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
