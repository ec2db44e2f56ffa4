package com.draralio.testengine.nlpsnippets.mobile.mobileweb.switchsnp;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Switches to the frame at the zero-based index in the test data.
 */
public class MobileWebSwitchToFrameByIndexNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully switched to the frame at index %s";

  @Override
  protected void execute() throws Exception {
    getDriver().switchTo().frame(Integer.parseInt(getTestData().trim()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
