/*
 * Waits, through the shared wait, until the frame found by the step's locator can be entered, and
 * leaves the driver switched into that frame for the steps that follow. On timeout it throws
 * ElementTimeoutException with the locator type, definition and timeout.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Waits until the frame is available and switches to it.
 */
public class MobileWebWaitUntilFrameIsVisibleAndSwitchToFrameNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully waited until the frame is available and switched to it";
  private static final String FAILURE_MESSAGE = "The frame corresponding to the locator <b>\"%s:%s\"</b> was not available. Waited <b>%s</b> seconds";

  @Override
  protected void execute() throws Exception {
    try {
      // frameToBeAvailableAndSwitchToIt performs the switch itself when it succeeds, so no
      // separate switchTo call follows.
      getWebDriverWait().until(ExpectedConditions.frameToBeAvailableAndSwitchToIt(getBy()));
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getTimeout()), e.getCause());
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
