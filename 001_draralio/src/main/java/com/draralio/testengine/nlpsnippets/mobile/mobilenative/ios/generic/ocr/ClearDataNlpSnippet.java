/*
 * Clears an iOS text field found by image lookup, using the text edit menu rather than typing
 * backspaces. It long-presses the click point, taps a fixed offset where the select-all option is
 * expected, then clicks the control whose accessibility id is delete. Each step depends on the
 * menu the previous one opened, so the order cannot change.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.generic.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ImageActionNlpSnippet;

import io.appium.java_client.AppiumBy;
import io.appium.java_client.ios.IOSDriver;

import java.time.Duration;
import java.util.Arrays;

import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

public class ClearDataNlpSnippet extends ImageActionNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Cleared data in given element.";

    @Override
    protected void execute() throws Exception {
        findElement();
        int clickX = getClickLocation().getX();
        int clickY = getClickLocation().getY();
        IOSDriver iosDriver = (IOSDriver) getDriver();
        // Long press on the field to bring up the text edit menu
        PointerInput pointer = new PointerInput(PointerInput.Kind.TOUCH, "finger");
        // One finger moves to the click point, goes down, holds for one second and lifts; the
        // one-second hold is what makes this a long press rather than a tap.
        Sequence longPress = new Sequence(pointer, 1)
                .addAction(pointer.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), clickX, clickY))
                .addAction(pointer.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                .addAction(new Pause(pointer, Duration.ofMillis(1000)))
                .addAction(pointer.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
        iosDriver.perform(Arrays.asList(longPress));
        // Tap the select-all option shown above and to the right of the press point
        int selectAllX = clickX + 50;
        // Screen y grows downward, so subtracting 50 moves up: a press at (200, 400) taps (250,
        // 350).
        int selectAllY = clickY - 50 ;
        performTap(selectAllX, selectAllY);

        // If no delete control is on screen, for instance because nothing was selected,
        // findElement throws and the step fails before the success message is set.
        getDriver().findElement(AppiumBy.ByAccessibilityId.accessibilityId("delete")).click();
        setSuccessMessage(SUCCESS_MESSAGE );
    }
}
