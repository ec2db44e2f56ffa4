/*
 * Locates the element and swipes from its centre straight up to 10% of the window height. It uses
 * IosDirectionalSwipe when advanced smart actions are on and the inherited swipe otherwise.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

import io.appium.java_client.ios.IOSDriver;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.Rectangle;

public class SwipeFromElementToTopNlpSnippet extends ElementNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Swiped element to top successfully";

    @Override
    public void execute() throws Exception {
        findElement();

        Dimension size = getDriver().manage().window().getSize();
        Rectangle rect = getElement().getRect();
        int startx = rect.x + rect.width / 2;
        // The end y is 10% of the window height, truncated: 844 gives 84, so centre (90, 230)
        // swipes up to (90, 84).
        int endy = (int) (size.height * 0.1);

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
