package com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Swipes from the right to the left of the screen.
 */
public class MobileNativeSwipeRightToLeftSnippet extends DriverNlpSnippet {
  @Override
  protected void execute() throws Exception {
    swipeOnScreen(0.9, 0.5, 0.1, 0.5);
    setSuccessMessage("Swiped right to left successfully");
  }
}
