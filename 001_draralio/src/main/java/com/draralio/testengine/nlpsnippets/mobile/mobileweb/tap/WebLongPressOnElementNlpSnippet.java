/*
 * Locates the element, scrolling to it if needed, and performs one touch pointer sequence that
 * moves to the centre of the element's rectangle, presses, pauses for the hold time, and releases.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.tap;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import java.time.Duration;
import java.util.List;

import org.openqa.selenium.Rectangle;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

/**
 * Presses and holds the element centre; the hold time in seconds comes from the optional test data (default 2).
 */
public class WebLongPressOnElementNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully long pressed on the element";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    // A missing or blank "test-data" value falls back to "2". Seconds become milliseconds with the
    // fraction truncated, so "1.5" gives 1500 and "0.0004" gives 0. Non-numeric text makes
    // parseDouble throw.
    long holdMillis = (long) (Double.parseDouble(getOptionalTestData("test-data").filter(s -> !s.isBlank()).orElse("2")) * 1000);
    Rectangle r = getElement().getRect();
    PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");
    // The centre uses integer division in viewport coordinates: an element at x=10 with width 25
    // is pressed at x=22.
    getDriver().perform(List.of(new Sequence(finger, 1)
        .addAction(finger.createPointerMove(Duration.ZERO, PointerInput.Origin.viewport(), r.x + r.width / 2, r.y + r.height / 2))
        .addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
        .addAction(new Pause(finger, Duration.ofMillis(holdMillis)))
        .addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()))));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
