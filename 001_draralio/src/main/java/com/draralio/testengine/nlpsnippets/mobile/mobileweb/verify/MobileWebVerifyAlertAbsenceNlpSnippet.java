package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Passes when no alert is shown. The check is the web one.
 */
public class MobileWebVerifyAlertAbsenceNlpSnippet extends DriverNlpSnippet {
  @Override
  protected void execute() throws Exception {
    setSuccessMessage(com.draralio.testengine.nlpsnippets.web.verify.VerifyAlertAbsenceNlpSnippet.verify(getDriver()));
  }
}
