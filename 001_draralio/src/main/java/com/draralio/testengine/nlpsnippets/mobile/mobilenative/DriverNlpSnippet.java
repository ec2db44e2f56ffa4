package com.draralio.testengine.nlpsnippets.mobile.mobilenative;

import java.time.Duration;
import java.util.List;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

/**
 * Native app layer of the mobile driver snippet: adds the one-finger gestures its steps use.
 */
public abstract class DriverNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.DriverNlpSnippet {

  private static final Duration SWIPE_DURATION = Duration.ofMillis(800);

  /** Drags one finger from (startX, startY) to the absolute screen point (endX, endY). */
  protected void swipe(int startX, int startY, int endX, int endY) {
    PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");
    Sequence swipe = new Sequence(finger, 1)
        .addAction(finger.createPointerMove(Duration.ZERO, PointerInput.Origin.viewport(), startX, startY))
        .addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
        .addAction(finger.createPointerMove(SWIPE_DURATION, PointerInput.Origin.viewport(), endX, endY))
        .addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
    getDriver().perform(List.of(swipe));
  }

  /** Swipes between two points given as fractions of the screen width and height. */
  protected void swipeOnScreen(double fromX, double fromY, double toX, double toY) {
    Dimension size = getDriver().manage().window().getSize();
    swipe((int) (size.width * fromX), (int) (size.height * fromY), (int) (size.width * toX), (int) (size.height * toY));
  }

  /** Touches the screen point the given number of times, holding each touch for holdMillis. */
  protected void tap(int x, int y, long holdMillis, int times) {
    PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");
    Sequence tap = new Sequence(finger, 1)
        .addAction(finger.createPointerMove(Duration.ZERO, PointerInput.Origin.viewport(), x, y));
    for (int i = 0; i < times; i++) {
      tap.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
          .addAction(new Pause(finger, Duration.ofMillis(holdMillis)))
          .addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()))
          .addAction(new Pause(finger, Duration.ofMillis(100)));
    }
    getDriver().perform(List.of(tap));
  }
}
