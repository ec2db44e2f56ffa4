package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Passes when an alert is shown. The check is the web one.
 */
public class VerifyAlertPresentNlpSnippet extends DriverNlpSnippet {
  @Override
  protected void execute() throws Exception {
    setSuccessMessage(com.draralio.testengine.nlpsnippets.web.verify.VerifyAlertPresenceNlpSnippet.verify(getDriver()));
  }
}
