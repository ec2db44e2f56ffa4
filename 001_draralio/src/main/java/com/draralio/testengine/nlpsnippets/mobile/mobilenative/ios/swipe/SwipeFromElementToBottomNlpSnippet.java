/*
 * Locates the element, then swipes from its centre straight down to 90% of the window height. It
 * uses IosDirectionalSwipe when advanced smart actions are on and the inherited swipe otherwise.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

import io.appium.java_client.ios.IOSDriver;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.Rectangle;

public class SwipeFromElementToBottomNlpSnippet extends ElementNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Swiped element to bottom successfully";

    @Override
    public void execute() throws Exception {
        findElement();

        Dimension size = getDriver().manage().window().getSize();
        Rectangle rect = getElement().getRect();
        int startX = rect.x + rect.width / 2;
        // For example, an element at x=40, width=100, y=200, height=60 in an 844-high window
        // swipes from (90, 230) to (90, 759), since 759.6 is truncated.
        int endY = (int) (size.height * 0.9);

        int x = rect.x + rect.width / 2;
        int y = rect.y + rect.height / 2;
        if (Boolean.TRUE.equals(advancedSmartActionsEnabled)) {
            setSuccessMessage(SUCCESS_MESSAGE
                    + IosDirectionalSwipe.perform((IOSDriver) getDriver(), x, y, startX, endY, 1));
        } else {
            swipe(x, y, startX, endY);
            setSuccessMessage(SUCCESS_MESSAGE);
        }
    }

}
