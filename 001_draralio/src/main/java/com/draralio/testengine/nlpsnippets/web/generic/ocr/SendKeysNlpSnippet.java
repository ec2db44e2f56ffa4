/*
 * Typing step for an element found by image. The cursor is moved onto the located spot, a click
 * gives it focus, and the test data is sent as key presses.
 */
package com.draralio.testengine.nlpsnippets.web.generic.ocr;

import com.draralio.testengine.nlpsnippets.web.ImageActionNlpSnippet;

import org.openqa.selenium.interactions.Actions;

public class SendKeysNlpSnippet extends ImageActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\"";

  @Override
  protected void execute() throws Exception {
    findElement();
    moveCursorToElement();
    Actions actions = new Actions(getDriver());
    actions.click().build().perform();
    actions.sendKeys(getTestData()).build().perform();
    // The message shows the masked form of the test data, not the raw value.
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
