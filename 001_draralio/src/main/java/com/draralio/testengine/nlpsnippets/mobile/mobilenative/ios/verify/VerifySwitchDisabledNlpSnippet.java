/*
 * Reads an iOS switch's "value" attribute and asserts that it is not "1". On success it records a
 * message naming the locator.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Passes when the switch is off (XCUITest value other than "1").
 */
public class VerifySwitchDisabledNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The switch corresponding to the locator \"%s:%s\" is off";
  private static final String FAILURE_MESSAGE = "The switch corresponding to the locator <b>\"%s:%s\"</b> is not off (value <b>%s</b>)";

  @Override
  protected void execute() throws Exception {
    findElement();
    setActualValue(getElement().getAttribute("value"));
    // Any value other than "1" passes, so "0", an empty string and a null value all count as off.
    StepAssert.assertThat(!"1".equals(getActualValue()), String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getActualValue()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
