/*
 * Remembers the current window handle and closes every other listed window, switching to each one
 * first. At the end it switches back to the remembered window.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Closes every window except the current one, which keeps the focus.
 */
public class MobileWebCloseAllWindowsExceptCurrentOneNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully closed all windows except the current one";

  @Override
  protected void execute() throws Exception {
    String current = getDriver().getWindowHandle();
    for (String handle : getDriver().getWindowHandles()) {
      if (!handle.equals(current)) {
        // close acts on the window that has focus, so each window is switched to before it is
        // closed.
        getDriver().switchTo().window(handle).close();
      }
    }
    // Needed because the loop leaves the focus on the last window it closed.
    getDriver().switchTo().window(current);
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
