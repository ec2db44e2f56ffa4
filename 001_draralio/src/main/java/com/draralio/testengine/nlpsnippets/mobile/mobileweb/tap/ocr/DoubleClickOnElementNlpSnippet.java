/*
 * Performs a double tap at an image-located point on a mobile web page by building one touch
 * pointer sequence and sending it through the Appium driver. execute calls findElement before
 * getClickLocation. It then moves a touch pointer to that point in viewport coordinates and
 * presses and releases twice. The fixed success message is recorded only after perform returns.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.tap.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ImageActionNlpSnippet;

import io.appium.java_client.AppiumDriver;

import java.time.Duration;
import java.util.Arrays;

import org.openqa.selenium.Point;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

public class DoubleClickOnElementNlpSnippet extends ImageActionNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully executed double tap on element.";

    @Override
    protected void execute() throws Exception {
        findElement();
        Point clickLocation = getClickLocation();
        int clickLocationX = clickLocation.getX();
        int clickLocationY = clickLocation.getY();
        AppiumDriver appiumDriver = getDriver();
        // The pointer is a touch kind, yet each down and up event still takes a button argument,
        // which LEFT.asArg() supplies.
        PointerInput FINGER = new PointerInput(PointerInput.Kind.TOUCH, "finger");
        // Two short taps separated by a brief pause
        Sequence doubletap = new Sequence(FINGER, 1)
                .addAction(FINGER.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), clickLocationX, clickLocationY))
                .addAction(FINGER.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                .addAction(new Pause(FINGER, Duration.ofMillis(20)))
                .addAction(FINGER.createPointerUp(PointerInput.MouseButton.LEFT.asArg()))
                .addAction(new Pause(FINGER, Duration.ofMillis(100)))
                .addAction(FINGER.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                .addAction(new Pause(FINGER, Duration.ofMillis(20)))
                .addAction(FINGER.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
        // All eight actions sit in one sequence on one input source, so they run strictly in
        // order. After the zero-length move, the gesture lasts about 140 ms: a 20 ms hold, a 100
        // ms gap and another 20 ms hold.
        appiumDriver.perform(Arrays.asList(doubletap));
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
