package com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Swipes from the middle to the left of the screen.
 */
public class MobileNativeSwipeMiddleToLeftSnippet extends DriverNlpSnippet {
  @Override
  protected void execute() throws Exception {
    swipeOnScreen(0.5, 0.5, 0.1, 0.5);
    setSuccessMessage("Swiped middle to left successfully");
  }
}
