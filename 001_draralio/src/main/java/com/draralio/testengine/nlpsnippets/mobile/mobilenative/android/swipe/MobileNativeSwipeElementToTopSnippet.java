/*
 * Swipes a located element straight up from its centre to 10% of the screen height, then records a
 * success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.Rectangle;

/**
 * Swipe an element to top of the screen
 */
@Log4j2
public class MobileNativeSwipeElementToTopSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Swiped element to top successfully";

    @Override
    public void execute() throws Exception {

        findElement();
        Dimension size = getDriver().manage().window().getSize();
        Rectangle rect = getElement().getRect();
        // On a 2400-high screen the destination y is (int) (2400 * 0.1) = 240.
        double y_coordinate = 0.1;
        //destination coordinates
        int startx = rect.x + rect.width / 2;
        // The destination x equals the element's centre x, so the swipe is vertical.
        int endy = (int) (size.height * y_coordinate);

        //source coordinates (element center)
        int x = rect.x + rect.width / 2;
        int y = rect.y + rect.height / 2;
        // The source point comes first, so the element's centre moves up to the destination y.
        swipe(x, y, startx, endy);
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
