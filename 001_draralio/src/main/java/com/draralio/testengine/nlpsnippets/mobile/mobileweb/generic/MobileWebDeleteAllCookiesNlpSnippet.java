/*
 * Deletes all cookies visible to the driver for the current page and reports success.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Deletes all cookies of the current page.
 */
public class MobileWebDeleteAllCookiesNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully deleted all cookies";

  @Override
  protected void execute() throws Exception {
    // No test data is read by this step.
    getDriver().manage().deleteAllCookies();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
