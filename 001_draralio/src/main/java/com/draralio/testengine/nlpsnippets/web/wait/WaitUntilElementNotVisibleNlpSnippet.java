package com.draralio.testengine.nlpsnippets.web.wait;

/**
 * Waits up to the step timeout until the element is not visible.
 */
public class WaitUntilElementNotVisibleNlpSnippet extends WaitNlpsBaseClass {

  @Override
  public void execute() throws Exception {
    waitUntilState("not visible", this::waitUntilElementNotVisible);
  }
}
