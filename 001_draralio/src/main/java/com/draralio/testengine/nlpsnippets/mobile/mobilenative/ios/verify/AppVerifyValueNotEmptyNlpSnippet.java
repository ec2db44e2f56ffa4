/*
 * Reads an iOS element's "value" attribute and asserts that it is present and non-empty, then
 * records success naming the locator.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Passes when the element has a value.
 */
public class AppVerifyValueNotEmptyNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The value of the element corresponding to the locator \"%s:%s\" is not empty";
  private static final String FAILURE_MESSAGE = "The value of the element corresponding to the locator <b>\"%s:%s\"</b> is empty";

  @Override
  protected void execute() throws Exception {
    findElement();
    setActualValue(getElement().getAttribute("value"));
    // The null test short-circuits before toString, so a missing value fails rather than throwing.
    // A single space counts as not empty.
    StepAssert.assertThat(getActualValue() != null && !getActualValue().toString().isEmpty(), String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getActualValue()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
