/*
 * Finds an element, taps its click location so it takes focus, and then types the test data
 * through a Selenium Actions chain.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.enter.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ImageActionNlpSnippet;

import org.openqa.selenium.Point;
import org.openqa.selenium.interactions.Actions;

public class EnterNlpSnippet extends ImageActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\"";

  @Override
  public void execute() throws Exception {
    findElement();
    Point clickLocation = getClickLocation();
    int clickLocationX = clickLocation.getX();
    int clickLocationY = clickLocation.getY();
    performTap(clickLocationX, clickLocationY);
    Actions actions = new Actions(getDriver());
    actions.sendKeys(getTestData()).perform();
    // The message formats the masked form of the data, not the raw keys sent above.
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
