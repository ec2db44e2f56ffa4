/*
 * Clicks a desktop element. findElement must run first so that getElement returns the located
 * element, and then the success message is recorded.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.click;

import com.draralio.testengine.nlpsnippets.desktop.windows.ElementNlpSnippet;

public class ClickOnElementNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully performed click action.";

  @Override
  protected void execute() throws Exception {
    findElement();
    getElement().click();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
