/*
 * Taps a screen point found by the inherited image-based search. findElement runs first, so
 * getClickLocation has a located match to read. That point's x and y are then passed to performTap
 * before the success message is set.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.click.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ImageActionNlpSnippet;

import org.openqa.selenium.Point;

public class ClickOnElementNlpSnippet extends ImageActionNlpSnippet {
     private static final String SUCCESS_MESSAGE = "Successfully performed Tap action.";
     
     @Override
     protected void execute() throws Exception {
          findElement();
          Point clickLocation = getClickLocation();
          int clickLocationX = clickLocation.getX();
          int clickLocationY = clickLocation.getY();
          performTap(clickLocationX, clickLocationY);
          setSuccessMessage(SUCCESS_MESSAGE);
     }
}
