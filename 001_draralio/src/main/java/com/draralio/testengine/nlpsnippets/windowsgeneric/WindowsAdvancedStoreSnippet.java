/*
 * Runs the subclass's agent call, then stores its output in a runtime variable named by the step's
 * test data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import lombok.extern.log4j.Log4j2;

@Log4j2
public abstract class WindowsAdvancedStoreSnippet extends WindowsAdvancedActionSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully saved value into runtime variable.<br><b>%s=%s</b>";

  @Override
  protected void execute() throws Exception {
    String value = executeAndAssert().getOutput();
    String variableName = getTestData();
    runtimeDataProvider.storeRuntimeVariable(variableName, value);
    // Also recorded in the step's result metadata under the same name.
    resultMetadata.put(variableName, value);
    setSuccessMessage(String.format(SUCCESS_MESSAGE, variableName, value));
  }
}
