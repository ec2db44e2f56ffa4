/*
 * Runs the subclass's agent call, asserting it succeeded, then hands its output text to
 * verifyOutput, which each subclass defines.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import lombok.extern.log4j.Log4j2;

@Log4j2
public abstract class WindowsAdvancedVerifySnippet extends WindowsAdvancedActionSnippet {
  @Override
  protected void execute() throws Exception {
    String actual = executeAndAssert().getOutput();
    verifyOutput(actual);
  }

  protected abstract void verifyOutput(String actual);
}
