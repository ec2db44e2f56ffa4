package com.draralio.testengine.nlpsnippets.mobile.mobileweb.javascript;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Runs the JavaScript in the test data on the page.
 */
public class MobileWebExecuteJavaScriptNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully executed the JavaScript";

  @Override
  protected void execute() throws Exception {
    setActualValue(getDriver().executeScript(getTestData()));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
