package com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Swipes from the middle to the right of the screen.
 */
public class MobileNativeSwipeMiddleToRightSnippet extends DriverNlpSnippet {
  @Override
  protected void execute() throws Exception {
    swipeOnScreen(0.5, 0.5, 0.9, 0.5);
    setSuccessMessage("Swiped middle to right successfully");
  }
}
