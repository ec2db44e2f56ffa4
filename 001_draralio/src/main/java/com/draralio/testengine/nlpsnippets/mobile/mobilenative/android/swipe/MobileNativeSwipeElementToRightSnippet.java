/*
 * Swipes a located element horizontally from its centre to 90% of the screen width at the same
 * height, then records a success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.Rectangle;

/**
 * Swipe an element to right side of the screen
 */
@Log4j2
public class MobileNativeSwipeElementToRightSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Swiped element to right successfully";

    @Override
    public void execute() throws Exception {
        findElement();
        Dimension size = getDriver().manage().window().getSize();

        Rectangle rect = getElement().getRect();
        // On a 1080-wide screen the destination x is (int) (1080 * 0.9) = 972.
        double x_coordinate = 0.9;
        //destination coordinates
        int startx = (int) (size.width * x_coordinate);
        // Keeping the element's centre y makes the swipe horizontal.
        int endy = rect.y + rect.height / 2;

        //source coordinates left to right
        int x = rect.x + rect.width / 2;
        int y = rect.y + rect.height / 2;
        // The source point comes first and the destination second, so the element's centre is
        // dragged toward the right edge.
        swipe(x, y, startx, endy);
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
