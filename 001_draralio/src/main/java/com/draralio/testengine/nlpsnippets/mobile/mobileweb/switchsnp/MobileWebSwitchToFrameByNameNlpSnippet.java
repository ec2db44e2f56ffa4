package com.draralio.testengine.nlpsnippets.mobile.mobileweb.switchsnp;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Switches to the frame with the name or id in the test data.
 */
public class MobileWebSwitchToFrameByNameNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully switched to the frame \"%s\"";

  @Override
  protected void execute() throws Exception {
    getDriver().switchTo().frame(getTestData());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
