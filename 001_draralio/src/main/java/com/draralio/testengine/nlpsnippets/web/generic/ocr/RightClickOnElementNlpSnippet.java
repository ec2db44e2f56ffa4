/*
 * Right-click step for an element found by image. After locating it and moving the cursor there,
 * it sends a context click at the current mouse position, then sets the success message.
 */
package com.draralio.testengine.nlpsnippets.web.generic.ocr;

import com.draralio.testengine.nlpsnippets.web.ImageActionNlpSnippet;

import org.openqa.selenium.interactions.Actions;

public class RightClickOnElementNlpSnippet extends ImageActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully performed Right-click on given element.";

  @Override
  protected void execute() throws Exception {
    findElement();
    moveCursorToElement();
    Actions actions = new Actions(getDriver());
    actions.contextClick().build().perform();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
