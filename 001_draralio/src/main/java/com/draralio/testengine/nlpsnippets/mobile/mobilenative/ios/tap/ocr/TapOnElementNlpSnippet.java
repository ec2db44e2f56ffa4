/*
 * Single-tap counterpart of the double tap: after findElement, the viewport point from
 * getClickLocation is passed as x and y to the inherited performTap, and the success message is
 * set only if no step throws.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.tap.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ImageActionNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Point;

@Log4j2
public class TapOnElementNlpSnippet extends ImageActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Tap action performed successfully";

  @Override
  protected void execute() throws Exception {
    findElement();
    Point clickLocation = getClickLocation();
    int clickX = clickLocation.getX();
    int clickY = clickLocation.getY();
    performTap(clickX, clickY);
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
