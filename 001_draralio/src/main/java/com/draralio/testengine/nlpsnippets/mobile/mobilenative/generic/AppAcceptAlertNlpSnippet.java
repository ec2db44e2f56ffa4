/*
 * Accepts the open alert through the driver's alert switch, then records a fixed success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Accepts the alert shown by the app.
 */
public class AppAcceptAlertNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully accepted the alert";

  @Override
  protected void execute() throws Exception {
    // With no alert open, Selenium's alert() throws NoAlertPresentException, and the success
    // message is never set.
    getDriver().switchTo().alert().accept();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
