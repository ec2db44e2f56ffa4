package com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Swipes from the middle to the bottom of the screen.
 */
public class MobileNativeSwipeMiddleToBottomSnippet extends DriverNlpSnippet {
  @Override
  protected void execute() throws Exception {
    swipeOnScreen(0.5, 0.5, 0.5, 0.8);
    setSuccessMessage("Swiped middle to bottom successfully");
  }
}
