/*
 * Finds the element, stores its "checked" attribute as the actual value, and asserts that it is
 * the string "true".
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Passes when the element (checkbox or switch) is checked.
 */
public class MobileNativeVerifyCheckedNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is checked";
  private static final String FAILURE_MESSAGE = "The element corresponding to the locator <b>\"%s:%s\"</b> is not checked";

  @Override
  protected void execute() throws Exception {
    findElement();
    setActualValue(getElement().getAttribute("checked"));
    // Only the exact lower-case string "true" passes; "false" or a missing attribute (null) fails.
    StepAssert.assertThat("true".equals(getActualValue()), String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getActualValue()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
