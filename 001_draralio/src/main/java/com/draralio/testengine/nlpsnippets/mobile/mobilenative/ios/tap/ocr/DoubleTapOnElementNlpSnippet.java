/*
 * Double-taps the element found by the inherited image-based lookup. After findElement, the
 * viewport point from getClickLocation is sent to the driver as one touch action sequence, and the
 * success message is set only if nothing throws.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.tap.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ImageActionNlpSnippet;

import java.time.Duration;
import java.util.Arrays;

import org.openqa.selenium.Point;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

public class DoubleTapOnElementNlpSnippet extends ImageActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully executed double tap on element.";

  @Override
  protected void execute() throws Exception {
    findElement();
    Point clickLocation = getClickLocation();
    int clickx = clickLocation.getX();
    int clicky = clickLocation.getY();
    final PointerInput FINGER = new PointerInput(PointerInput.Kind.TOUCH, "finger");
    // Two taps land at the same point (clickx, clicky): a zero-duration move places the finger,
    // then each tap is a down, a 2 ms pause and an up, with a 500 ms pause between the two taps.
    final Sequence doubletap = new Sequence(FINGER, 1)
        .addAction(FINGER.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), clickx, clicky))
        .addAction(FINGER.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
        .addAction(new Pause(FINGER, Duration.ofMillis(2)))
        .addAction(FINGER.createPointerUp(PointerInput.MouseButton.LEFT.asArg()))
        .addAction(new Pause(FINGER, Duration.ofMillis(500)))
        .addAction(FINGER.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
        .addAction(new Pause(FINGER, Duration.ofMillis(2)))
        .addAction(FINGER.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
    getDriver().perform(Arrays.asList(doubletap));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
