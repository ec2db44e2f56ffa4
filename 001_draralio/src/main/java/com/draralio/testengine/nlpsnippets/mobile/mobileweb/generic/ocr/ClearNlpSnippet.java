package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ImageActionNlpSnippet;

import io.appium.java_client.AppiumDriver;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.openqa.selenium.Point;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

/**
 * Clears a field by tapping it, selecting all text, then pressing delete.
 */
public class ClearNlpSnippet extends ImageActionNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Cleared data in given element.";

    @Override
    protected void execute() throws Exception {
        findElement();
        Point clickLocation = getClickLocation();
        int clickLocationX = clickLocation.getX();
        int clickLocationY = clickLocation.getY();
        // Click the element
        AppiumDriver driver = getDriver();
        // A single touch pointer moves instantly to the point, presses, holds 200 ms, then lifts.
        PointerInput FINGER = new PointerInput(PointerInput.Kind.TOUCH, "finger");
        Sequence tap = new Sequence(FINGER, 1)
                .addAction(FINGER.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), clickLocationX, clickLocationY))
                .addAction(FINGER.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                .addAction(new Pause(FINGER, Duration.ofMillis(200)))  // Add a short pause after pressing down
                .addAction(FINGER.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
        driver.perform(Arrays.asList(tap));

        // Select all text using key code for 'A'
        Map<String, Object> keyEvent = new HashMap<>();
        keyEvent.put("keycode", 29);  // Keycode for 'A'
        // 28672 is 0x1000 + 0x2000 + 0x4000, the Android Ctrl, left-Ctrl and right-Ctrl meta flags
        // combined.
        keyEvent.put("metastate", 28672);  // Ctrl (any side) meta state for Ctrl+A
        driver.executeScript("mobile: pressKey", keyEvent);

        // Delete the selected text using key code for 'DEL'
        Map<String, Object> deleteKey = new HashMap<>();
        // One press removes the whole selection. If select-all did not take effect, it deletes
        // just one character.
        deleteKey.put("keycode", 67);  // Keycode for 'DEL'
        driver.executeScript("mobile: pressKey", deleteKey);

        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
