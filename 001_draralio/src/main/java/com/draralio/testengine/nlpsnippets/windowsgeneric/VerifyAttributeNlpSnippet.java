/*
 * Verifies an element attribute. It reads the attribute with GetProperty, passing the name from
 * getAttribute as the single argument, then compares the returned text with the step's test data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.draralio.testengine.utilities.StepAssert;

import java.util.List;

public class VerifyAttributeNlpSnippet extends WindowsAdvancedVerifySnippet {
  private static final String SUCCESS_MESSAGE =
      "Successfully verified attribute \"%s\". Actual value: \"%s\"";
  private static final String FAILURE_MESSAGE =
      "The attribute \"%s\" value is not as expected.<br>Expected:\"%s\"<br>Actual:\"%s\"";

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
    return List.of(getAttribute());
  }

  @Override
  protected void verifyOutput(String actual) {
    String expected = getTestData();
    // The match is exact and case-sensitive, and a null actual value always fails. The failure
    // message shows the masked expected value from getTestDataMaskResult rather than the raw one.
    StepAssert.assertThat(
        actual != null && actual.equals(expected),
        String.format(FAILURE_MESSAGE, getAttribute(), getTestDataMaskResult(), actual)
    );
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getAttribute(), actual));
  }
}
