/*
 * Checks an element is enabled by asking the GetProperty call for the IsEnabled property and
 * comparing the returned text to True.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.draralio.testengine.utilities.StepAssert;

import java.util.List;

public class VerifyEnabledNlpSnippet extends WindowsAdvancedVerifySnippet {
  private static final String SUCCESS_MESSAGE = "Element is enabled.";
  private static final String FAILURE_MESSAGE = "Element is NOT enabled. Actual: \"%s\"";

  @Override
  protected String getMethodName() {
    return "GetProperty";
  }

  @Override
  protected List<String> getArgumentDataTypes() {
    return List.of("string");
  }

  @Override
  protected List<String> extractArgumentValues() {
    // One fixed argument, matching the single string type above, so the step's own test data is
    // never sent.
    return List.of("IsEnabled");
  }

  @Override
  protected void verifyOutput(String actual) {
    // Ignores case, so true or TRUE pass; a null output fails.
    StepAssert.assertThat("True".equalsIgnoreCase(actual), String.format(FAILURE_MESSAGE, actual));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
