/*
 * Locates the element and swipes from its centre horizontally to 90% of the window width. It uses
 * IosDirectionalSwipe when advanced smart actions are on and the inherited swipe otherwise.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

import io.appium.java_client.ios.IOSDriver;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.Rectangle;

public class SwipeFromElementToRightNlpSnippet extends ElementNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Swiped element to right successfully";

    @Override
    public void execute() throws Exception {
        findElement();

        Dimension size = getDriver().manage().window().getSize();
        Rectangle rect = getElement().getRect();
        // The end x is 90% of the window width, truncated: a 390-wide window gives 351, so centre
        // (90, 230) swipes to (351, 230).
        int startx = (int) (size.width * 0.9);
        int endy = rect.y + rect.height / 2;

        int x = rect.x + rect.width / 2;
        int y = rect.y + rect.height / 2;

        // Boolean.TRUE.equals treats a null flag as off, so the inherited swipe runs.
        if (Boolean.TRUE.equals(advancedSmartActionsEnabled)) {
            setSuccessMessage(SUCCESS_MESSAGE
                    + IosDirectionalSwipe.perform((IOSDriver) getDriver(), x, y, startx, endy, 1));
        } else {
            swipe(x, y, startx, endy);
            setSuccessMessage(SUCCESS_MESSAGE);
        }
    }
}
