package com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Swipes from the bottom to the middle of the screen.
 */
public class MobileNativeSwipeBottomToMiddleSnippet extends DriverNlpSnippet {
  @Override
  protected void execute() throws Exception {
    swipeOnScreen(0.5, 0.8, 0.5, 0.5);
    setSuccessMessage("Swiped bottom to middle successfully");
  }
}
