package com.draralio.testengine.nlpsnippets.web.wait;

/**
 * Waits up to the step timeout until the element is enabled.
 */
public class WaitUntilElementIsEnabledNlpSnippet extends WaitNlpsBaseClass {

  @Override
  public void execute() throws Exception {
    waitUntilState("enabled", this::waitUntilElementIsEnabled);
  }
}
