/*
 * Verifies that an element is disabled by reading its IsEnabled property through GetProperty, with
 * that name fixed as the single argument, and expecting False.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.draralio.testengine.utilities.StepAssert;

import java.util.List;

public class VerifyDisabledNlpSnippet extends WindowsAdvancedVerifySnippet {
  private static final String SUCCESS_MESSAGE = "Element is disabled.";
  private static final String FAILURE_MESSAGE = "Element is NOT disabled. Actual: \"%s\"";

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
    return List.of("IsEnabled");
  }

  @Override
  protected void verifyOutput(String actual) {
    // Only "False" in any letter case passes; null, "True" or any other text fails, and the
    // failure message shows the actual value.
    StepAssert.assertThat(
        "False".equalsIgnoreCase(actual),
        String.format(FAILURE_MESSAGE, actual)
    );
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
