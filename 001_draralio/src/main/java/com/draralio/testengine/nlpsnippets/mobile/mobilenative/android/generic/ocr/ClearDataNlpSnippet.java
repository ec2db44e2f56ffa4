/*
 * Clears an element's text: it taps the element at the point from the image-action base class,
 * then sends two key presses through Appium's mobile: pressKey command, and reports a fixed
 * success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.generic.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ImageActionNlpSnippet;

import io.appium.java_client.android.AndroidDriver;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.openqa.selenium.Point;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

public class ClearDataNlpSnippet extends ImageActionNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Cleared data in given element.";

    @Override
    protected void execute() throws Exception {
        findElement();
        // The tap point comes from getClickLocation, which this method calls only after
        // findElement has run.
        Point clickLocation = getClickLocation();

        int clickLocationX = clickLocation.getX();
        int clickLocationY = clickLocation.getY();

        AndroidDriver androidDriver = (AndroidDriver) getDriver();
        PointerInput FINGER = new PointerInput(PointerInput.Kind.TOUCH, "finger");
        // One touch pointer moves straight to this absolute viewport point, presses, holds for 200
        // ms and lifts. perform finishes before any key is sent.
        Sequence tap = new Sequence(FINGER, 1)
                .addAction(FINGER.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), clickLocationX, clickLocationY))
                .addAction(FINGER.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                .addAction(new Pause(FINGER, Duration.ofMillis(200)))
                .addAction(FINGER.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
        androidDriver.perform(Arrays.asList(tap));

        // Neither key press names an element, so both act on whatever the tap left focused. This
        // one adds a meta state to its keycode; the next, in deleteKey, sends a keycode alone.
        Map<String, Object> keyEvent = new HashMap<>();
        keyEvent.put("keycode", 29);
        keyEvent.put("metastate", 28672);
        androidDriver.executeScript("mobile: pressKey", keyEvent);

        Map<String, Object> deleteKey = new HashMap<>();
        deleteKey.put("keycode", 67);
        androidDriver.executeScript("mobile: pressKey", deleteKey);

        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
