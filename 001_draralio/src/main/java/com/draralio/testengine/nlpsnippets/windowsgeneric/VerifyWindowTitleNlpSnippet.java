/*
 * Checks a window's title by asking GetProperty for the Name property and comparing it to the
 * test-data1 entry.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.draralio.testengine.utilities.StepAssert;

import java.util.List;

public class VerifyWindowTitleNlpSnippet extends WindowsAdvancedVerifySnippet {
  private static final String SUCCESS_MESSAGE = "Window title matches.";
  private static final String FAILURE_MESSAGE = "Window title mismatch. Expected: \"%s\", actual: \"%s\"";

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
    // Sent as the single string argument; the step's own test data is not passed to the agent.
    return List.of("Name");
  }

  @Override
  protected void verifyOutput(String actual) {
    String expected = getTestData("test-data1");
    // Both sides are trimmed, so " Main " matches "Main"; case still matters and a null output
    // fails.
    boolean matches = actual != null && actual.trim().equals(expected.trim());
    StepAssert.assertThat(matches, String.format(FAILURE_MESSAGE, expected, actual));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
