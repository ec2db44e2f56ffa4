package com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Swipes from the top to the middle of the screen.
 */
public class MobileNativeSwipeTopToMiddleSnippet extends DriverNlpSnippet {
  @Override
  protected void execute() throws Exception {
    swipeOnScreen(0.5, 0.2, 0.5, 0.5);
    setSuccessMessage("Swiped top to middle successfully");
  }
}
