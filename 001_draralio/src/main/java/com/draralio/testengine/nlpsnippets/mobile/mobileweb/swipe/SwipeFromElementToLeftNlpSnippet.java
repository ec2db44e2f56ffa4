package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

/**
 * Swipes from the element centre to the left edge of the screen.
 */
public class SwipeFromElementToLeftNlpSnippet extends SwipeFromElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Swiped element to left successfully";

  @Override
  protected void execute() throws Exception {
    calculateSwipeCoordinates();
    long y = calculateStartYBasedOnPlatformForHorizontalSwipe();
    performTouchAction(startX, y, 1, y);
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
