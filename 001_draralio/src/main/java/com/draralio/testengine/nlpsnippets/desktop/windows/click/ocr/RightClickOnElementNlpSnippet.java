/*
 * Right-clicks an element by first moving the cursor onto it. Selenium contextClick with no
 * element clicks at the current mouse position, so the move has to come before it.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.click.ocr;

import com.draralio.testengine.nlpsnippets.desktop.windows.ImageActionNlpSnippet;

import org.openqa.selenium.interactions.Actions;

public class RightClickOnElementNlpSnippet extends ImageActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully performed Right click action.";

  @Override
  protected void execute() throws Exception {
    findElement();
    moveCursorToElement();
    Actions actions = new Actions(getDriver());
    actions.contextClick().perform();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
