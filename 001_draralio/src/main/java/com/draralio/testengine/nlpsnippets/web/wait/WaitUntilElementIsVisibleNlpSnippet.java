package com.draralio.testengine.nlpsnippets.web.wait;

/**
 * Waits up to the step timeout until the element is visible.
 */
public class WaitUntilElementIsVisibleNlpSnippet extends WaitNlpsBaseClass {

  @Override
  public void execute() throws Exception {
    waitUntilState("visible", this::waitUntilElementIsVisible);
  }
}
