/*
 * Switches the driver session to the fixed context name NATIVE_APP and reports success; no test
 * data is read.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Switches the session back to the native app context.
 */
public class MobileNativeSwitchToNativeAppNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully switched to the native app context";

  @Override
  protected void execute() throws Exception {
    // The context name is a literal here, unlike the named-context step.
    context("NATIVE_APP");
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
