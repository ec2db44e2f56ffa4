/*
 * Passes when the element cannot be found within a short timeout, or is found but reports not
 * displayed; a found, displayed element fails the step assertion.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class VerifyElementNotDisplayedNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is not displayed in this page";
  private static final String FAILURE_MESSAGE = "The element corresponding to the locator  <b>\"%s:%s\"</b> is displayed in this page, which is not expected.";

  protected boolean isDisplayed() {
    return getElement().isDisplayed();
  }

  @Override
  public void execute() throws Exception {
    // The caller's timeout is saved so that the finally block restores it whether the lookup
    // succeeds, throws or returns early.
    Long initialTimeOut = getTimeout();
    boolean elementDisplayed;
    try {
      setShortTimeout();
      findElement();
      elementDisplayed = isDisplayed();
    } catch (Exception e) {
      log.info("Element is not displayed as expected.");
      setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
      return;
    } finally {
      setInitialTimeout(initialTimeOut);
    }
    StepAssert.assertThat(Boolean.FALSE.equals(elementDisplayed),
      String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
