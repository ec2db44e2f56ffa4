/*
 * Finds an iOS element and reads the attribute named by the step. It asserts that the value
 * contains the test data as a substring, then records a success message with the locator.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Passes when the element's attribute value contains the test data.
 */
public class AppVerifyAttributeValueContainsNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The attribute value of the element corresponding to the locator \"%s:%s\" contains the expected value";
  private static final String FAILURE_MESSAGE = "The attribute value of the element corresponding to the locator <b>\"%s:%s\"</b> is <b>\"%s\"</b>, which does not contain the expected value";

  @Override
  protected void execute() throws Exception {
    findElement();
    setActualValue(getElement().getAttribute(getAttribute()));
    // The null check comes first, so a missing attribute fails the assertion instead of throwing.
    // For example, the value "Hello world" passes for test data "world" but not for "World".
    StepAssert.assertThat(getActualValue() != null && getActualValue().toString().contains(getTestData()), String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getActualValue()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
