package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

/**
 * Swipes from the element centre to the right edge of the screen.
 */
public class SwipeFromElementToRightNlpSnippet extends SwipeFromElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Swiped element to right successfully";

  @Override
  protected void execute() throws Exception {
    calculateSwipeCoordinates();
    long y = calculateStartYBasedOnPlatformForHorizontalSwipe();
    performTouchAction(startX, y, Math.round(getDriver().manage().window().getSize().getWidth() * pixelDensity) - 1, y);
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
