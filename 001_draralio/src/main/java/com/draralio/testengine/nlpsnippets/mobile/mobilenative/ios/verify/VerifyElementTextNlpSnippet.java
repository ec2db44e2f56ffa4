/*
 * Asserts that a located iOS element's text matches the test data exactly. The text read is stored
 * as the actual value so the failure message can show it.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Passes when the element's text equals the test data.
 */
public class VerifyElementTextNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" displays the expected text";
  private static final String FAILURE_MESSAGE = "The text of the element corresponding to the locator <b>\"%s:%s\"</b> is <b>\"%s\"</b>, not the expected text";

  @Override
  protected void execute() throws Exception {
    findElement();
    setActualValue(getElement().getText());
    // equals is case- and whitespace-sensitive, so test data "Save" against text "save" fails, and
    // the message shows "save".
    StepAssert.assertThat(getTestData().equals(getActualValue()), String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getActualValue()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
