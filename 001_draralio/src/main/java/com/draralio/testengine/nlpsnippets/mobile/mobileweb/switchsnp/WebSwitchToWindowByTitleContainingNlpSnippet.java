/*
 * Visits each open window in turn and stops on the first one whose title contains the test data,
 * leaving the driver focused there. If none matches, focus returns to the window that was current
 * before the search and the step fails with a no-such-window error code.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.switchsnp;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.exceptions.TestStepFailureException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Switches to the window whose title contains the test data.
 */
public class WebSwitchToWindowByTitleContainingNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully switched to the window \"%s\"";
  private static final String FAILURE_MESSAGE = "No window with a title containing <b>\"%s\"</b> is open";

  @Override
  protected void execute() throws Exception {
    // Kept because the loop switches focus to every window it inspects.
    String current = getDriver().getWindowHandle();
    for (String handle : getDriver().getWindowHandles()) {
      String title = getDriver().switchTo().window(handle).getTitle();
      // The check is case-sensitive, and empty test data matches the first window with a non-null
      // title.
      if (title != null && title.contains(getTestData())) {
        setSuccessMessage(String.format(SUCCESS_MESSAGE, title));
        return;
      }
    }
    // Without this, a failed search would leave focus on the last window visited.
    getDriver().switchTo().window(current);
    throw new TestStepFailureException(ErrorCodes.NO_SUCH_WINDOW_EXCEPTION, String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
  }
}
