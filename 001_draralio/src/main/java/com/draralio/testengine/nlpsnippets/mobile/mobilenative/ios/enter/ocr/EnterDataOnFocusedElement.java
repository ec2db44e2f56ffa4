/*
 * Taps the point found by the image-based element lookup, then types the step's test data into
 * whichever element that tap focused. The click point is read only after findElement has run, and
 * the success message shows the masked form of the data.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.enter.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ImageActionNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Point;
import org.openqa.selenium.interactions.Actions;

@Log4j2
public class EnterDataOnFocusedElement extends ImageActionNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data %s in Focused";

    @Override
    protected void execute() throws Exception {
        findElement();
        Point clickLocation = getClickLocation();
        int clickx = clickLocation.getX();
        int clicky = clickLocation.getY();
        performTap(clickx, clicky);
        // The keys go through an Actions chain with no target element, so they reach whatever
        // element holds focus after the tap.
        Actions actions = new Actions(getDriver());
        actions.sendKeys(getTestData());
        actions.perform();
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
    }
}
