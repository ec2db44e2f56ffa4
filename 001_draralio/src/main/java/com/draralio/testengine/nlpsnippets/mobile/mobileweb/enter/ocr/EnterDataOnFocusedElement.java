/*
 * Locates an element through the inherited image-action lookup, taps its click location, then
 * types the step's test data and records a success message built from the masked data.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.enter.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ImageActionNlpSnippet;

import org.openqa.selenium.Point;
import org.openqa.selenium.interactions.Actions;

public class EnterDataOnFocusedElement extends ImageActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\"";

  @Override
  public void execute() throws Exception {
    findElement();
    Point clickLocation = getClickLocation();
    int clickLocationX = clickLocation.getX();
    int clickLocationY = clickLocation.getY();
    performTap(clickLocationX, clickLocationY);
    Actions actions = new Actions(getDriver());
    // The keys go to whatever holds focus after the tap, not to a located element, so the tap must
    // come first.
    actions.sendKeys(getTestData()).perform();
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
