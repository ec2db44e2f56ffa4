/*
 * Adds touch swiping for mobile-web snippets. It builds one W3C pointer sequence with a single
 * touch finger and sends it through the driver. The public overload reads the swipe duration from
 * the step's test data and passes it to the private overload.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb;

import java.time.Duration;
import java.util.Collections;

import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

public abstract class DriverNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.DriverNlpSnippet {

  protected void swipe(int startX, int startY, int offsetX, int offsetY) {
    // The optional "test-data1" value is read as seconds and defaults to 0.8. Text that is not a
    // number makes parseDouble throw NumberFormatException.
    java.util.Optional<String> timeInSeconds = getOptionalTestData("test-data1");
    double timeInSecondsAsInt =
        (double) Double.parseDouble(timeInSeconds.orElse("0.8"));
    swipe(startX, startY, offsetX, offsetY, timeInSecondsAsInt);
  }

  private void swipe(int startX, int startY, int offsetX, int offsetY, double timeInSeconds) {
    PointerInput FINGER = new PointerInput(PointerInput.Kind.TOUCH, "finger");
    // The cast truncates the millisecond value, so 1.5 s gives 1500 ms and 0.0015 s gives 1 ms.
    final long millis = (long) (timeInSeconds * 1000);
    // Both moves use the viewport origin, so offsetX and offsetY are the absolute end point, not a
    // distance from the start. Only the second move takes time, and that time sets the swipe
    // speed.
    Sequence swipe = new Sequence(FINGER, 1)
        .addAction(FINGER.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), startX, startY))
        .addAction(FINGER.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
        .addAction(FINGER.createPointerMove(Duration.ofMillis(millis), PointerInput.Origin.viewport(), offsetX, offsetY))
        .addAction(FINGER.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

    getDriver().perform(Collections.singletonList(swipe));

  }
}
