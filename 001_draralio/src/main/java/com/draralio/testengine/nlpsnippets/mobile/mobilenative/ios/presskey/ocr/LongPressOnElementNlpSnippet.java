/*
 * Long-presses at a located element's click point on an iOS device by sending one touch action
 * sequence: move to the point, press down, hold for the number of seconds given as test data, then
 * lift. The element is located first, then its click point is read from the inherited helpers.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.presskey.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ImageActionNlpSnippet;

import io.appium.java_client.ios.IOSDriver;

import java.time.Duration;
import java.util.Arrays;

import org.openqa.selenium.Point;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

public class LongPressOnElementNlpSnippet extends ImageActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully pressed on the given element";

  @Override
  protected void execute() throws Exception {
    findElement();
    Point clickLocation = getClickLocation();
    int clickX = clickLocation.getX();
    int clickY = clickLocation.getY();
    IOSDriver iosDriver = (IOSDriver) getDriver();
    // Test data must be a whole number of seconds, for example "3" holds for 3 seconds; "1.5" or
    // text makes Long.parseLong throw before any gesture is sent.
    Duration duration = Duration.ofSeconds(Long.parseLong(getTestData()));
    PointerInput pointer = new PointerInput(PointerInput.Kind.TOUCH, "finger");
    // The zero-length move jumps the finger straight to the point, and the Pause between down and
    // up is what turns a tap into a long press.
    Sequence tap = new Sequence(pointer, 1)
      .addAction(pointer.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(),
        clickX, clickY))
      .addAction(pointer.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
      .addAction(new Pause(pointer, duration))
      .addAction(pointer.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
    iosDriver.perform(Arrays.asList(tap));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
