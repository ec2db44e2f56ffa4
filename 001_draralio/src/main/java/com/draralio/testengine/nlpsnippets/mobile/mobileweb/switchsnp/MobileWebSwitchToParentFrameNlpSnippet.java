/*
 * Moves the driver's focus one frame level up with the Selenium parentFrame command, then records
 * a fixed success message; no test data is read.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.switchsnp;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Switches to the parent of the current frame.
 */
public class MobileWebSwitchToParentFrameNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully switched to the parent frame";

  @Override
  protected void execute() throws Exception {
    // When focus is already on the top-level page, this leaves focus where it is.
    getDriver().switchTo().parentFrame();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
