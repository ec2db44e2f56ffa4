/*
 * Holds a touch press on an image-located point of a mobile web page for a whole-second count
 * taken from the test data, built as one pointer sequence of move, press, pause and release. The
 * count comes from NumberFormatter.getIntegerValue, which is given a ready-made failure text. Both
 * that text and the success message show getTestDataMaskResult rather than the raw test data.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.tap.ocr;

import com.draralio.testengine.formatters.NumberFormatter;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ImageActionNlpSnippet;

import io.appium.java_client.AppiumDriver;

import java.time.Duration;
import java.util.Arrays;

import org.openqa.selenium.Point;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

public class WebLongPressOnElementNlpSnippet extends ImageActionNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully pressed on the given element for <b>%s</b> seconds.";
    private static final String FAILURE_NOT_A_NUMBER = "Please provide a valid number in test data. Given test data <b>%s</b> is not a number.";

    @Override
    protected void execute() throws Exception {
        findElement();
        Point clickLocation = getClickLocation();
        int clickX = clickLocation.getX();
        int clickY = clickLocation.getY();
        // The failure text is formatted before conversion, so it is built even when the test data
        // is a valid number. It embeds getTestDataMaskResult, so the report shows that value
        // instead of getTestData.
        int noOfSeconds = NumberFormatter.getIntegerValue(getTestData(),String.format(FAILURE_NOT_A_NUMBER,getTestDataMaskResult()));
        AppiumDriver appiumDriver = getDriver();
        // A count of 3 becomes Duration.ofSeconds(3), which is the single Pause between press and
        // release.
        Duration duration = Duration.ofSeconds(noOfSeconds);
        PointerInput pointer = new PointerInput(PointerInput.Kind.TOUCH, "finger");
        Sequence tap = new Sequence(pointer, 1)
                .addAction(pointer.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), clickX, clickY))
                .addAction(pointer.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                .addAction(new Pause(pointer, duration))
                .addAction(pointer.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
        appiumDriver.perform(Arrays.asList(tap));
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
    }
}
