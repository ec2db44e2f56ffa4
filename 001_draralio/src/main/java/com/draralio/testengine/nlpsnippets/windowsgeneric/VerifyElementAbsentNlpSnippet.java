/*
 * Overrides execute to run VerifyElementAbsent through executeAndAssert, and sets the fixed "not
 * present" message only after that call returns without throwing.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

public class VerifyElementAbsentNlpSnippet extends WindowsAdvancedActionSnippet {
  private static final String SUCCESS_MESSAGE = "Element is not present.";

  @Override
  protected String getMethodName() {
    return "VerifyElementAbsent";
  }

  @Override
  protected void execute() throws Exception {
    executeAndAssert();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
