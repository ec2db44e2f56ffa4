package com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps;

import com.draralio.testengine.exceptions.TestEngineException;

/**
 * Switches the session to the first web view context the driver lists.
 */
public class MobileNativeSwitchToWebviewNlpSnippet extends MobileNativeListWebViewsNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully switched to WebView context <b>\"%s\"</b>";
  private static final String FAILURE_MESSAGE = "There is no WebView context available to switch to.";

  @Override
  public void execute() throws Exception {
    // Lists the web views (NATIVE_APP removed) into contexts first.
    super.execute();
    if (contexts.isEmpty()) {
      throw new TestEngineException(FAILURE_MESSAGE);
    }
    String id = contexts.iterator().next().getId();
    context(id);
    setSuccessMessage(String.format(SUCCESS_MESSAGE, id));
  }
}
