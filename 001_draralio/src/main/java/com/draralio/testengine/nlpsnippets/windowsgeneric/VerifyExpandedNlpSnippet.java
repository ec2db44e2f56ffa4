/*
 * Checks an element is expanded by reading its expand/collapse state through the shared verify
 * flow, sending no arguments.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.draralio.testengine.utilities.StepAssert;

public class VerifyExpandedNlpSnippet extends WindowsAdvancedVerifySnippet {
  private static final String SUCCESS_MESSAGE = "Element is expanded.";
  private static final String FAILURE_MESSAGE = "Element is NOT expanded. Actual state: \"%s\"";

  @Override
  protected String getMethodName() {
    return "GetExpandCollapseStateProperty";
  }

  @Override
  protected void verifyOutput(String actual) {
    // Only the text Expanded, in any case, passes; null or any other state fails.
    StepAssert.assertThat("Expanded".equalsIgnoreCase(actual), String.format(FAILURE_MESSAGE, actual));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
