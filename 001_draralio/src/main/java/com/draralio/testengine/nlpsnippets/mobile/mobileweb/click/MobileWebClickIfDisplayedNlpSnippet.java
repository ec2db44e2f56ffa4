/*
 * Looks the element up with a short timeout and clicks it only when it is displayed. A lookup that
 * fails, or an element that is hidden, ends the step as a success with the skip message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.click;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

/**
 * Clicks the element when it is displayed; a missing or hidden element is skipped.
 */
public class MobileWebClickIfDisplayedNlpSnippet extends ElementActionNlpSnippet {
  private static final String SKIPPED_MESSAGE = "The element is not displayed, so the click was skipped";
  private static final String SUCCESS_MESSAGE = "Successfully clicked on the element";

  @Override
  protected void execute() throws Exception {
    // Saved so that the finally block can restore the normal timeout whatever the lookup does.
    Long initialTimeOut = getTimeout();
    boolean displayed;
    try {
      setShortTimeout();
      findElement();
      displayed = getElement().isDisplayed();
    } catch (Exception notFound) {
      displayed = false;
    } finally {
      setInitialTimeout(initialTimeOut);
    }
    if (!displayed) {
      setSuccessMessage(SKIPPED_MESSAGE);
      return;
    }
    click("ui-identifier", true);
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
