/*
 * Checks an element exists by running the FindElementOrThrow call with no arguments and then
 * setting a fixed success message.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

public class VerifyElementPresentNlpSnippet extends WindowsAdvancedActionSnippet {
  private static final String SUCCESS_MESSAGE = "Element is present.";

  @Override
  protected String getMethodName() {
    return "FindElementOrThrow";
  }

  @Override
  protected void execute() throws Exception {
    executeAndAssert();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
