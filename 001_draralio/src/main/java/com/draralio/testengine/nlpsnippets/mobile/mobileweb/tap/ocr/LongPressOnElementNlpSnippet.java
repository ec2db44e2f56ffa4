/*
 * Presses and holds a touch pointer on an image-located point of a mobile web page for a whole
 * number of seconds read from the test data. The sequence moves to the point, presses, pauses for
 * that duration and releases, all in one perform call. The success message echoes the raw test
 * data.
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

public class LongPressOnElementNlpSnippet extends ImageActionNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully pressed on the given element for <b>%s</b> seconds.";
    private static final String FAILURE_NOT_A_NUMBER = "Please provide a valid number in test data. Given test data <b>%s</b> is not a number.";

    @Override
    protected void execute() throws Exception {
        findElement();
        Point clickLocation = getClickLocation();
        int clickX = clickLocation.getX();
        int clickY = clickLocation.getY();
        AppiumDriver appiumDriver = getDriver();
        // Long.parseLong accepts only an optional sign and decimal digits. Test data "2" gives a
        // 2-second hold, while "2.5" or " 2" throws NumberFormatException out of execute before
        // any gesture is sent.
        Duration duration = Duration.ofSeconds(Long.parseLong(getTestData()));
        PointerInput pointer = new PointerInput(PointerInput.Kind.TOUCH, "finger");
        Sequence tap = new Sequence(pointer, 1)
                .addAction(pointer.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), clickX, clickY))
                .addAction(pointer.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                .addAction(new Pause(pointer, duration))
                .addAction(pointer.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
        appiumDriver.perform(Arrays.asList(tap));
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestData()));
    }
}
