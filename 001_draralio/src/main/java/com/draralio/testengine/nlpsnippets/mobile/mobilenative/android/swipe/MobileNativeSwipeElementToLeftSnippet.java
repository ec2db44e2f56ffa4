/*
 * Swipes a located element horizontally from its centre to the left edge of the screen at the same
 * height, then records a success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.Rectangle;

/**
 * Swipe an element to left side of the screen
 */
@Log4j2
public class MobileNativeSwipeElementToLeftSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Swiped element to left successfully";

    @Override
    public void execute() throws Exception {
        // Locates the element first, because getElement below depends on this lookup.
        findElement();
        Dimension size = getDriver().manage().window().getSize();

        Rectangle rect = getElement().getRect();
        // A ratio of 0 makes the destination x always 0, whatever the screen width: 1080 * 0.0 =
        // 0.
        double x_coordinate = 0.00;
        //destination coordinates
        int startx = (int) (size.width * x_coordinate);
        // The destination y equals the element's centre y, so the swipe is purely horizontal.
        int endy = rect.y + rect.height / 2;

        //source coordinates (element center)
        int x = rect.x + rect.width / 2;
        int y = rect.y + rect.height / 2;
        // The source point comes first and the destination second, so the element's centre is
        // dragged to x = 0.
        swipe(x, y, startx, endy);
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
