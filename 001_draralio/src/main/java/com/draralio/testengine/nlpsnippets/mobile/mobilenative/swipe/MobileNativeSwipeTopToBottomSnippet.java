package com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Swipes from the top to the bottom of the screen.
 */
public class MobileNativeSwipeTopToBottomSnippet extends DriverNlpSnippet {
  @Override
  protected void execute() throws Exception {
    swipeOnScreen(0.5, 0.2, 0.5, 0.8);
    setSuccessMessage("Swiped top to bottom successfully");
  }
}
