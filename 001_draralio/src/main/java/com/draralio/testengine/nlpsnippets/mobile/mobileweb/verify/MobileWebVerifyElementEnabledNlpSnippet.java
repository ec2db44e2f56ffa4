/*
 * Locates an element, scrolling if required, and asserts that it is enabled. Any success message
 * left by the scroll step is prefixed to both the failure and the success text.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;

public class MobileWebVerifyElementEnabledNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is in Enabled state";
  private static final String FAILURE_MESSAGE = "The element corresponding to the locator <b>\"%s:%s\"</b> is not Enabled ";

  @Override
  public void execute() throws Exception {
    findElementAndScrollIfRequire();
    String scrollMessage = StringUtils.defaultString(getSuccessMessage());
    // The Boolean from isEnabled is stored as the actual value and then compared with
    // Boolean.TRUE, so the report carries the observed state even when the assertion fails.
    setActualValue( getElement().isEnabled());
    StepAssert.assertThat(Boolean.TRUE.equals(getActualValue())
        , scrollMessage + String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition()));
    setSuccessMessage( scrollMessage+String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
