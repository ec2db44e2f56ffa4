package com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Swipes from the left to the right of the screen.
 */
public class MobileNativeSwipeLeftToRightSnippet extends DriverNlpSnippet {
  @Override
  protected void execute() throws Exception {
    swipeOnScreen(0.1, 0.5, 0.9, 0.5);
    setSuccessMessage("Swiped left to right successfully");
  }
}
