package com.draralio.testengine.nlpsnippets.common;

import com.draralio.testengine.nlpsnippets.DriverNlpSnippet;

/**
 * Moves the browser or app one step forward in its history.
 */
public class NavigateForwardNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully navigated forward";

  @Override
  protected void execute() throws Exception {
    getDriver().navigate().forward();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
