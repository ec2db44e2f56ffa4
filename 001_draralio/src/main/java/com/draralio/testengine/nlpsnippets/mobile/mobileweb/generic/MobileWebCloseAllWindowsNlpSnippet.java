/*
 * Switches to each window the session lists and closes it, which leaves no window in focus.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Closes every open window.
 */
public class MobileWebCloseAllWindowsNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully closed all windows";

  @Override
  protected void execute() throws Exception {
    for (String handle : getDriver().getWindowHandles()) {
      // close only closes the focused window, which is why each handle is switched to first.
      getDriver().switchTo().window(handle).close();
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
