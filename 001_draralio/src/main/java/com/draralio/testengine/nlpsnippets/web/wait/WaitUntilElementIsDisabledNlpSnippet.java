package com.draralio.testengine.nlpsnippets.web.wait;

/**
 * Waits up to the step timeout until the element is disabled.
 */
public class WaitUntilElementIsDisabledNlpSnippet extends WaitNlpsBaseClass {

  @Override
  public void execute() throws Exception {
    waitUntilState("disabled", this::waitUntilElementIsDisabled);
  }
}
