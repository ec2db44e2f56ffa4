package com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Swipes from the middle to the top of the screen.
 */
public class MobileNativeSwipeMiddleToTopSnippet extends DriverNlpSnippet {
  @Override
  protected void execute() throws Exception {
    swipeOnScreen(0.5, 0.5, 0.5, 0.2);
    setSuccessMessage("Swiped middle to top successfully");
  }
}
