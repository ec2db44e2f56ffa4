/*
 * Taps once at the point found by the inherited image-based element search. findElement runs
 * first, then the click location's X and Y go to the inherited performTap, and the success message
 * and log line follow only if the tap returns normally.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ImageActionNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Point;

@Log4j2
public class TapOnElement extends ImageActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully performed tap action.";

  @Override
  protected void execute() throws Exception {
    findElement();
    Point clickLocation = getClickLocation();
    int clickLocationX = clickLocation.getX();
    int clickLocationY = clickLocation.getY();
    performTap(clickLocationX, clickLocationY);
    setSuccessMessage(SUCCESS_MESSAGE);
    log.info("Click performed successfully..");
  }
}
