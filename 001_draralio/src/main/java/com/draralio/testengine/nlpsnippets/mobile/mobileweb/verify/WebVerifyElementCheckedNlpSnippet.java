/*
 * Locates the element, scrolling if needed, stores its selected state as the actual value, and
 * fails unless it is true.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Passes when the element is checked.
 */
public class WebVerifyElementCheckedNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is checked";
  private static final String FAILURE_MESSAGE = "The element corresponding to the locator <b>\"%s:%s\"</b> is not checked";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    // isSelected applies to checkboxes, radio buttons and select options.
    setActualValue(getElement().isSelected());
    StepAssert.assertThat(Boolean.TRUE.equals(getActualValue()), String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getActualValue()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
