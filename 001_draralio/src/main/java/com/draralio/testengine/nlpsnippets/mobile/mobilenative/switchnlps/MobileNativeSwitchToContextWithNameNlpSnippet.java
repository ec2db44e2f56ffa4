/*
 * Switches the driver session to the context whose name is the test data. On failure it reports
 * that masked name together with the contexts the session lists.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Switches the session to the context named in the test data, e.g. NATIVE_APP or WEBVIEW_1.
 */
public class MobileNativeSwitchToContextWithNameNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully switched to context <b>\"%s\"</b>";
  private static final String FAILURE_MESSAGE = "Context with name <b>\"%s\"</b> is not available.<br>Available contexts: %s";

  @Override
  protected void execute() throws Exception {
    context(getTestData());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    // getContextHandles supplies the available context names shown next to the masked name, so the
    // report shows which names would have worked; this message is set after the base handling has
    // run.
    setErrorMessage(String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getContextHandles()));
  }
}
