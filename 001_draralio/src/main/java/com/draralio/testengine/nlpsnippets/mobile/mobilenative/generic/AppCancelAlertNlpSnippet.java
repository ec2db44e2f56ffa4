/*
 * Dismisses the open alert (the cancel choice) through the driver's alert switch, then records a
 * fixed success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Dismisses (cancels) the alert shown by the app.
 */
public class AppCancelAlertNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully dismissed the alert";

  @Override
  protected void execute() throws Exception {
    // With no alert open, Selenium's alert() throws NoAlertPresentException, and the success
    // message is never set.
    getDriver().switchTo().alert().dismiss();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
