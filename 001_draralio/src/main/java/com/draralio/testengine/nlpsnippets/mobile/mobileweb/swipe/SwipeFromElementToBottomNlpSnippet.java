package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

/**
 * Swipes from the element centre to the bottom of the web content.
 */
public class SwipeFromElementToBottomNlpSnippet extends SwipeFromElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Swiped element to bottom successfully";

  @Override
  protected void execute() throws Exception {
    calculateSwipeCoordinates();
    performTouchAction(startX, startY, startX, browserRenderedStartPosition + browserRenderedHeightWithPixelDensity - 1);
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
