package com.draralio.testengine.nlpsnippets.mobile.mobileweb.javascript;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

/**
 * Runs the JavaScript in the test data with the element as arguments[0].
 */
public class MobileWebExecuteJavaScriptOnElementNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully executed the JavaScript on the element";

  @Override
  protected void execute() throws Exception {
    findElement();
    setActualValue(getDriver().executeScript(getTestData(), getElement()));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
