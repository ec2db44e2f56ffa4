/*
 * Checks a toggle element is off by reading its toggle state with GetToggleState, sent without
 * arguments.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.draralio.testengine.utilities.StepAssert;

public class VerifyUncheckedNlpSnippet extends WindowsAdvancedVerifySnippet {
  private static final String SUCCESS_MESSAGE = "Element is unchecked (toggle state Off).";
  private static final String FAILURE_MESSAGE = "Element is NOT unchecked. Actual toggle state: \"%s\"";

  @Override
  protected String getMethodName() {
    return "GetToggleState";
  }

  @Override
  protected void verifyOutput(String actual) {
    // Only Off, ignoring case, passes; any other returned state, including null, fails the step.
    StepAssert.assertThat("Off".equalsIgnoreCase(actual), String.format(FAILURE_MESSAGE, actual));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
