/*
 * Long-presses at a point found by the image-action lookup rather than at an element's rectangle.
 * findElement runs first, then getClickLocation supplies viewport coordinates. A single touch
 * sequence presses there for the number of seconds in the test data, then releases. The driver is
 * cast to AndroidDriver, so any other driver type fails with ClassCastException before touching.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.press.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ImageActionNlpSnippet;

import io.appium.java_client.android.AndroidDriver;

import java.time.Duration;
import java.util.Arrays;

import org.openqa.selenium.Point;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

public class LongPressSnippet extends ImageActionNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Long press on element successful.";

    @Override
    protected void execute() throws Exception {

        // Runs the inherited lookup before getClickLocation is read.
        findElement();

        Point clickLocation = getClickLocation();
        int clickLocationX = clickLocation.getX();
        int clickLocationY = clickLocation.getY();

        AndroidDriver androidDriver = (AndroidDriver) getDriver();
        // For example, test data "2" holds for two seconds. Non-numeric text throws
        // NumberFormatException before any touch is sent.
        Duration duration = Duration.ofSeconds(Long.parseLong(getTestData()));
        PointerInput pointer = new PointerInput(PointerInput.Kind.TOUCH, "finger");

        // The zero-millisecond move puts the finger down at the found point at once, relative to
        // the viewport.
        Sequence tap = new Sequence(pointer, 1)
                .addAction(pointer.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), clickLocationX, clickLocationY))
                .addAction(pointer.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                .addAction(new Pause(pointer, duration))
                .addAction(pointer.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

        androidDriver.perform(Arrays.asList(tap));
        setSuccessMessage(SUCCESS_MESSAGE);

    }

}
