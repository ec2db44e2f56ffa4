package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

import org.openqa.selenium.TimeoutException;

/**
 * Waits until the test data text no longer shows on the screen.
 */
public class WaitUntilTextIsNotDisplayedSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully waited until the text is not displayed";
  private static final String FAILURE_MESSAGE = "The text <b>\"%s\"</b> was still displayed after <b>%s</b> seconds";

  @Override
  protected void execute() throws Exception {
    try {
      getWebDriverWait().until(driver -> !getDriver().getPageSource().contains(getTestData()));
      setSuccessMessage(SUCCESS_MESSAGE);
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()), e.getCause());
    }
  }
}
