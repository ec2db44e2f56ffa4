package com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Swipes from the bottom to the top of the screen.
 */
public class MobileNativeSwipeBottomToTopSnippet extends DriverNlpSnippet {
  @Override
  protected void execute() throws Exception {
    swipeOnScreen(0.5, 0.8, 0.5, 0.2);
    setSuccessMessage("Swiped bottom to top successfully");
  }
}
