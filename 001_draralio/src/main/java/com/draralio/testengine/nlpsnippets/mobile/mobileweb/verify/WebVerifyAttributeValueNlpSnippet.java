/*
 * Locates the element, scrolling if needed, reads the attribute named by getAttribute, and fails
 * unless its value exactly equals the test data.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Passes when the element's attribute value equals the test data.
 */
public class WebVerifyAttributeValueNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The attribute value of the element corresponding to the locator \"%s:%s\" is as expected";
  private static final String FAILURE_MESSAGE = "The attribute value of the element corresponding to the locator <b>\"%s:%s\"</b> is <b>\"%s\"</b>, not the expected value";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    setActualValue(getElement().getAttribute(getAttribute()));
    // Calling equals on the test data turns a null attribute value into a plain failure rather
    // than a NullPointerException.
    StepAssert.assertThat(getTestData().equals(getActualValue()), String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getActualValue()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
