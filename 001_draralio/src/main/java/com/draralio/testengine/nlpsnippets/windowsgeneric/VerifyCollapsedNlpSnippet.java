/*
 * Verifies that an element is collapsed by reading GetExpandCollapseStateProperty and expecting
 * Collapsed.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.draralio.testengine.utilities.StepAssert;

public class VerifyCollapsedNlpSnippet extends WindowsAdvancedVerifySnippet {
  private static final String SUCCESS_MESSAGE = "Element is collapsed.";
  private static final String FAILURE_MESSAGE = "Element is NOT collapsed. Actual state: \"%s\"";

  @Override
  protected String getMethodName() {
    return "GetExpandCollapseStateProperty";
  }

  @Override
  protected void verifyOutput(String actual) {
    // The check ignores case and handles null, so "collapsed" passes, while null or "Expanded"
    // fails and shows the actual value.
    StepAssert.assertThat(
        "Collapsed".equalsIgnoreCase(actual),
        String.format(FAILURE_MESSAGE, actual)
    );
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
