/*
 * Leaves every nested frame at once by switching to the default content, the top-level document of
 * the current window, then records a fixed success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.switchsnp;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Switches from any frame back to the page itself.
 */
public class WebSwitchToParentPageNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully switched to the parent page";

  @Override
  protected void execute() throws Exception {
    getDriver().switchTo().defaultContent();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
