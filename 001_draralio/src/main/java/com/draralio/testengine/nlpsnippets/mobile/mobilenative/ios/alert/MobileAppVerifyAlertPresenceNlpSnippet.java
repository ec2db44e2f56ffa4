package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.alert;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.DriverNlpSnippet;

/**
 * Passes when an alert is shown. The check is the web one.
 */
public class MobileAppVerifyAlertPresenceNlpSnippet extends DriverNlpSnippet {
  @Override
  protected void execute() throws Exception {
    setSuccessMessage(com.draralio.testengine.nlpsnippets.web.verify.VerifyAlertPresenceNlpSnippet.verify(getDriver()));
  }
}
