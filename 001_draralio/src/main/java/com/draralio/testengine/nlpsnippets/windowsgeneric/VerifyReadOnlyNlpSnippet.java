/*
 * Checks an element's value is read-only by calling GetValueIsReadOnly without arguments and
 * expecting True back.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.draralio.testengine.utilities.StepAssert;

public class VerifyReadOnlyNlpSnippet extends WindowsAdvancedVerifySnippet {
  private static final String SUCCESS_MESSAGE = "Element is read-only.";
  private static final String FAILURE_MESSAGE = "Element is NOT read-only (it is editable). Actual: \"%s\"";

  @Override
  protected String getMethodName() {
    return "GetValueIsReadOnly";
  }

  @Override
  protected void verifyOutput(String actual) {
    // Any text other than True, ignoring case, fails the step, including a null output.
    StepAssert.assertThat("True".equalsIgnoreCase(actual), String.format(FAILURE_MESSAGE, actual));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
