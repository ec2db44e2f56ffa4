/*
 * Double-taps at the screen point found by the inherited image-based element search. findElement
 * runs before getClickLocation is read, and the X and Y of that point become absolute viewport
 * coordinates for a W3C touch action sequence. The sequence is sent through the Android driver,
 * and a success message is recorded only after perform returns.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ImageActionNlpSnippet;

import io.appium.java_client.android.AndroidDriver;

import java.time.Duration;
import java.util.Arrays;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Point;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

@Log4j2
public class DoubleTapOnElementNlpSnippet extends ImageActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully executed double tap on element.";

  @Override
  protected void execute() throws Exception {
    findElement();
    Point clickLocation = getClickLocation();
    int clickLocationX = clickLocation.getX();
    int clickLocationY = clickLocation.getY();

    // The cast throws ClassCastException when the session driver is not an AndroidDriver, so the
    // gesture is never built in that case.
    AndroidDriver androidDriver = (AndroidDriver) getDriver();
    // Every action in the sequence below is bound to this single touch pointer, and the sequence
    // uses id 1 for its tick offset.
    PointerInput FINGER = new PointerInput(PointerInput.Kind.TOUCH, "finger");

    // Moves instantly to the point, then presses and releases twice: each press is held 20 ms,
    // with 100 ms between the first release and the second press. That makes about 140 ms of
    // gesture after the move.
    Sequence doubletap = new Sequence(FINGER, 1)
                         .addAction(FINGER.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), clickLocationX, clickLocationY))
                         .addAction(FINGER.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                         .addAction(new Pause(FINGER, Duration.ofMillis(20)))
                         .addAction(FINGER.createPointerUp(PointerInput.MouseButton.LEFT.asArg()))
                         .addAction(new Pause(FINGER, Duration.ofMillis(100)))
                         .addAction(FINGER.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                         .addAction(new Pause(FINGER, Duration.ofMillis(20)))
                         .addAction(FINGER.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

    androidDriver.perform(Arrays.asList(doubletap));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
