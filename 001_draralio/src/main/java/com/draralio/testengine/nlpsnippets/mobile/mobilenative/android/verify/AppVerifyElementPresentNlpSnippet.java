/*
 * Asserts that the element found by the inherited locator lookup is displayed. The displayed flag
 * is stored as the step's actual value, and both messages are filled with the locator type and
 * definition.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

public class AppVerifyElementPresentNlpSnippet extends ElementNlpSnippet {

  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is displayed in this page";
  private static final String FAILURE_MESSAGE = "The element corresponding to the locator <b>\"%s:%s\"</b> is not displayed on the page";

  /**
   * Protected so a subclass can change how visibility is read; getElement only holds a value after
   * findElement has run.
   */
  protected boolean isDisplayed() {
    return getElement().isDisplayed();
  }

  @Override
  public void execute() throws Exception {
    findElement();
    setActualValue(isDisplayed());
    // Boolean.TRUE.equals makes a null actual value count as not displayed instead of throwing.
    StepAssert.assertThat(Boolean.TRUE.equals(getActualValue()), String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }

}
