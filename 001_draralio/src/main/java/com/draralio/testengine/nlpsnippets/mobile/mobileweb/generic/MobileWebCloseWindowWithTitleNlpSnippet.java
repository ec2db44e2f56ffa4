/*
 * Switches through the open windows, comparing each title with the test data. The first match is
 * closed, and the focus returns to the starting window, or to a remaining window if the starting
 * one was closed. With no match, the focus is restored and the step fails.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.exceptions.TestStepFailureException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Closes the window whose title equals the test data and focuses a window left open.
 */
public class MobileWebCloseWindowWithTitleNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully closed the window with title \"%s\"";
  private static final String FAILURE_MESSAGE = "No window with title <b>\"%s\"</b> is open";

  @Override
  protected void execute() throws Exception {
    String current = getDriver().getWindowHandle();
    for (String handle : getDriver().getWindowHandles()) {
      // The title comparison is exact and case sensitive.
      if (getTestData().equals(getDriver().switchTo().window(handle).getTitle())) {
        getDriver().close();
        // When the starting window is the one closed, a remaining handle is picked instead; null
        // means no window is left to focus.
        String next = handle.equals(current) ? getDriver().getWindowHandles().stream().findFirst().orElse(null) : current;
        if (next != null) {
          getDriver().switchTo().window(next);
        }
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
        return;
      }
    }
    getDriver().switchTo().window(current);
    throw new TestStepFailureException(ErrorCodes.NO_SUCH_WINDOW_EXCEPTION, String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
  }
}
