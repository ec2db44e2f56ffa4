/*
 * Switches to the open alert and dismisses it, as its cancel button would, then reports success.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Dismisses (cancels) the alert on the page.
 */
public class MobileWebCancelAlertNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully dismissed the alert";

  @Override
  protected void execute() throws Exception {
    // The switch throws when no alert is open, so success is reported only after an alert was
    // dismissed.
    getDriver().switchTo().alert().dismiss();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
