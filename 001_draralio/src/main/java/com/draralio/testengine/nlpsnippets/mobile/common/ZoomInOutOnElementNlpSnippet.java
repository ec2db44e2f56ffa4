/*
 * Works out the element's centre and two finger paths on its diagonal, then performs both touch
 * sequences together, so the fingers move apart or together at the same time.
 */
package com.draralio.testengine.nlpsnippets.mobile.common;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ElementNlpSnippet;

import java.time.Duration;
import java.util.List;

import org.openqa.selenium.Rectangle;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

/**
 * Pinches two fingers on the element's centre: apart for "in" (any case), together otherwise.
 */
public class ZoomInOutOnElementNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully performed zoom on the element.";

  @Override
  protected void execute() throws Exception {
    // The data is trimmed and compared ignoring case, so " IN " zooms in, and any other word zooms
    // out.
    boolean zoomIn = "in".equalsIgnoreCase(getTestData().trim());
    findElement();
    Rectangle r = getElement().getRect();
    int cx = r.x + r.width / 2;
    int cy = r.y + r.height / 2;
    // Fingers travel between a quarter of the element and its near-centre on the diagonal.
    int farX = r.width / 4;
    int farY = r.height / 4;
    int nearX = farX / 4;
    int nearY = farY / 4;
    int fromX = zoomIn ? nearX : farX;
    int fromY = zoomIn ? nearY : farY;
    int toX = zoomIn ? farX : nearX;
    int toY = zoomIn ? farY : nearY;
    // Both sequences are passed in one perform call so the fingers move together in opposite
    // directions.
    getDriver().perform(List.of(
        finger("finger1", cx - fromX, cy - fromY, cx - toX, cy - toY),
        finger("finger2", cx + fromX, cy + fromY, cx + toX, cy + toY)));
    setSuccessMessage(SUCCESS_MESSAGE);
  }

  /**
   * One finger's path: it jumps to the start, presses, slides to the end over 300 ms, and then
   * lifts.
   */
  private Sequence finger(String name, int startX, int startY, int endX, int endY) {
    PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, name);
    return new Sequence(finger, 0)
        .addAction(finger.createPointerMove(Duration.ZERO, PointerInput.Origin.viewport(), startX, startY))
        .addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
        .addAction(finger.createPointerMove(Duration.ofMillis(300), PointerInput.Origin.viewport(), endX, endY))
        .addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
  }
}
