/*
 * Hovers over an element. findElement locates it, moveCursorToElement moves the pointer onto it,
 * and a fixed success message is recorded.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.click.ocr;

import com.draralio.testengine.nlpsnippets.desktop.windows.ImageActionNlpSnippet;

public class MouseOverOnElementNlpSnippet extends ImageActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully performed mouse over action.";

  @Override
  protected void execute() throws Exception {
    findElement();
    moveCursorToElement();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
