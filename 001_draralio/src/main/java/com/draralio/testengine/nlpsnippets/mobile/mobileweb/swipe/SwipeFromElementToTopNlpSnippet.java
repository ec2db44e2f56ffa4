package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

/**
 * Swipes from the element centre to the top of the web content.
 */
public class SwipeFromElementToTopNlpSnippet extends SwipeFromElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Swiped element to top successfully";

  @Override
  protected void execute() throws Exception {
    calculateSwipeCoordinates();
    performTouchAction(startX, startY, startX, (long) browserRenderedStartPosition);
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
