/*
 * Finds the element and uses the inherited tap helper to touch its centre twice, holding each
 * touch for 50 ms.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.click;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

import org.openqa.selenium.Rectangle;

/**
 * Double taps the centre of the element.
 */
public class AppAndroidDoubleClickOnElementNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully double tapped on the element";

  @Override
  protected void execute() throws Exception {
    findElement();
    Rectangle rect = getElement().getRect();
    // For example, a rectangle at x 100 with width 200 gives a centre x of 200.
    tap(rect.x + rect.width / 2, rect.y + rect.height / 2, 50, 2);
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
