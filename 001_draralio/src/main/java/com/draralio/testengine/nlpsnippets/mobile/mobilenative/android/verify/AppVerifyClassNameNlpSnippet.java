/*
 * Finds the element, stores its "class" attribute as the actual value, and asserts that it equals
 * the test data; the message includes the locator.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Passes when the element's class name equals the test data.
 */
public class AppVerifyClassNameNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" has the expected class name";
  private static final String FAILURE_MESSAGE = "The class name of the element corresponding to the locator <b>\"%s:%s\"</b> is <b>\"%s\"</b>, not the expected one";

  @Override
  protected void execute() throws Exception {
    findElement();
    // The value is stored so that the failure message and the step result can show it.
    setActualValue(getElement().getAttribute("class"));
    // The match is exact and case-sensitive, and a missing attribute (null) fails.
    StepAssert.assertThat(getTestData().equals(getActualValue()), String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getActualValue()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
