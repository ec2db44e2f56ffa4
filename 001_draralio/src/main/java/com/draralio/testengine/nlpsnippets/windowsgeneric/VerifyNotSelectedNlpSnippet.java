/*
 * Checks an element is not selected by calling GetIsSelected without arguments and expecting the
 * text False back.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.draralio.testengine.utilities.StepAssert;

public class VerifyNotSelectedNlpSnippet extends WindowsAdvancedVerifySnippet {
  private static final String SUCCESS_MESSAGE = "Element is not selected.";
  private static final String FAILURE_MESSAGE = "Element IS selected. Actual: \"%s\"";

  @Override
  protected String getMethodName() {
    return "GetIsSelected";
  }

  @Override
  protected void verifyOutput(String actual) {
    // Only False, in any case, passes, so a null or empty output fails rather than counting as
    // unselected.
    StepAssert.assertThat("False".equalsIgnoreCase(actual), String.format(FAILURE_MESSAGE, actual));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
