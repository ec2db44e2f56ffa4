/*
 * Finds an iOS element, reads the attribute named by the step and asserts that it equals the test
 * data exactly. The value read is shown in the failure message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Passes when the element's attribute value equals the test data.
 */
public class VerifyAttributeValueNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The attribute value of the element corresponding to the locator \"%s:%s\" is as expected";
  private static final String FAILURE_MESSAGE = "The attribute value of the element corresponding to the locator <b>\"%s:%s\"</b> is <b>\"%s\"</b>, not the expected value";

  @Override
  protected void execute() throws Exception {
    findElement();
    setActualValue(getElement().getAttribute(getAttribute()));
    // With the test data as receiver, a null attribute value compares as unequal and fails. The
    // match is exact, so "10" does not equal "10.0".
    StepAssert.assertThat(getTestData().equals(getActualValue()), String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getActualValue()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
