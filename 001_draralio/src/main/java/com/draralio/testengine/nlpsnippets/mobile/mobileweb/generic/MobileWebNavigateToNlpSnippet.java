/*
 * Loads the URL from the test data in the current window and reports the masked URL.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Opens the URL in the test data.
 */
public class MobileWebNavigateToNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully navigated to %s";

  @Override
  protected void execute() throws Exception {
    navigateToUrl();
  }

  /**
   * Protected, so subclasses can call this navigation on its own.
   */
  protected void navigateToUrl() {
    getDriver().get(getTestData());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
