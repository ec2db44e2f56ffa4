/*
 * Verifies that an element is checked by reading its state through GetToggleState and expecting
 * On.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.draralio.testengine.utilities.StepAssert;

public class VerifyCheckedNlpSnippet extends WindowsAdvancedVerifySnippet {
  private static final String SUCCESS_MESSAGE = "Element is checked (toggle state On).";
  private static final String FAILURE_MESSAGE = "Element is NOT checked. Actual toggle state: \"%s\"";

  @Override
  protected String getMethodName() {
    return "GetToggleState";
  }

  @Override
  protected void verifyOutput(String actual) {
    // Calling equalsIgnoreCase on the literal handles null, so a missing state fails the step
    // instead of throwing; "on" and "ON" also pass.
    StepAssert.assertThat(
        "On".equalsIgnoreCase(actual),
        String.format(FAILURE_MESSAGE, actual)
    );
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
