/*
 * Locates the element, scrolling if needed, stores its enabled state as the actual value, and
 * fails unless it is false.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Passes when the element is disabled.
 */
public class WebVerifyElementDisabledNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is in Disabled state";
  private static final String FAILURE_MESSAGE = "The element corresponding to the locator <b>\"%s:%s\"</b> is not Disabled";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    // The stored value is the enabled flag, so a disabled element records false, and only false
    // passes.
    setActualValue(getElement().isEnabled());
    StepAssert.assertThat(Boolean.FALSE.equals(getActualValue()), String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getActualValue()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
