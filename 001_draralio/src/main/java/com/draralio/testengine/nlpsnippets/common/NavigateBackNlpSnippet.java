package com.draralio.testengine.nlpsnippets.common;

import com.draralio.testengine.nlpsnippets.DriverNlpSnippet;

/**
 * Moves the browser or app one step back in its history.
 */
public class NavigateBackNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully navigated back";

  @Override
  protected void execute() throws Exception {
    getDriver().navigate().back();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
