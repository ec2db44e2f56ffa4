/*
 * Checks that a located Android element is enabled. It finds the element, stores isEnabled() as
 * the actual value and asserts on it. Only after that does it record a success message naming the
 * locator type and definition.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Passes when the element is enabled.
 */
public class VerifyEnabledSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is in Enabled state";
  private static final String FAILURE_MESSAGE = "The element corresponding to the locator <b>\"%s:%s\"</b> is not Enabled";

  @Override
  protected void execute() throws Exception {
    findElement();
    setActualValue(getElement().isEnabled());
    // The boxed Boolean kept as the actual value is compared with Boolean.TRUE, so a false or null
    // value fails the assertion.
    StepAssert.assertThat(Boolean.TRUE.equals(getActualValue()), String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getActualValue()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
