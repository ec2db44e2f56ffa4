package com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Swipes from the left to the middle of the screen.
 */
public class MobileNativeSwipeLeftToMiddleSnippet extends DriverNlpSnippet {
  @Override
  protected void execute() throws Exception {
    swipeOnScreen(0.1, 0.5, 0.5, 0.5);
    setSuccessMessage("Swiped left to middle successfully");
  }
}
