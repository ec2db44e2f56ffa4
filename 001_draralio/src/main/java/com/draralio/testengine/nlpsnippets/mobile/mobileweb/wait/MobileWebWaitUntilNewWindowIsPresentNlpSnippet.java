/*
 * Counts the open windows, then waits until the count is exactly one higher. A timeout becomes an
 * ElementTimeoutException that reports only the seconds waited, since there is no test data to
 * show.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Waits until a window beyond the ones open when the step started appears.
 */
public class MobileWebWaitUntilNewWindowIsPresentNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully waited until a new window is present";
  private static final String FAILURE_MESSAGE = "No new window appeared. Waited <b>%s</b> seconds";

  @Override
  protected void execute() throws Exception {
    // The count is taken before the wait starts, so the target is relative to this moment. For
    // example, 2 handles now makes the condition wait for exactly 3.
    int openWindows = getDriver().getWindowHandles().size();
    try {
      // The condition compares for an exact count, not a minimum.
      getWebDriverWait().until(ExpectedConditions.numberOfWindowsToBe(openWindows + 1));
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getTimeout()), e.getCause());
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
