/*
 * Finds the step's element and then moves the driver's focus into it as a frame, recording a fixed
 * success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.switchsnp;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

/**
 * Switches to the frame element.
 */
public class MobileWebSwitchToFrameElementNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully switched to the frame";

  @Override
  protected void execute() throws Exception {
    // This must run first so that getElement returns the located element handed to frame.
    findElement();
    getDriver().switchTo().frame(getElement());
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
