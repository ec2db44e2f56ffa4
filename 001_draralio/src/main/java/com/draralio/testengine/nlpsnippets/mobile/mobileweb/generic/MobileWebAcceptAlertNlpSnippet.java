/*
 * Switches to the open alert and accepts it, as its OK button would, then reports success.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Accepts the alert on the page.
 */
public class MobileWebAcceptAlertNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully accepted the alert";

  @Override
  protected void execute() throws Exception {
    // With no alert open, the switch throws and the step fails before any message is set.
    getDriver().switchTo().alert().accept();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
