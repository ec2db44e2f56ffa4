package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.enter.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ImageActionNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Point;
import org.openqa.selenium.interactions.Actions;

/**
 EnterDataOnFocusedElement class taps the element located by image
 and types the test data into it.
 */

@Log4j2
public class EnterDataOnFocusedElement extends ImageActionNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered data in Focused";

    @Override
    protected void execute() throws Exception {
        /* Locate element with image */
        findElement();
        /* Captures X and Y Co-ordinates of the location of element to tap on */
        Point tapPoint = getClickLocation();
        /* Assigns X axis of an element to finalXCoordinate variable */
        int finalXCoordinate = tapPoint.getX();
        /* Assigns Y axis of an element to finalYCoordinate variable */
        int finalYCoordinate = tapPoint.getY();
        /* Click(Tap) on an element in location (X,Y) */
        performTap(finalXCoordinate, finalYCoordinate);
        // Keys go to whatever has focus after the tap; if the tap did not focus an input, the text
        // goes elsewhere.
        Actions action = new Actions(getDriver());
        action.sendKeys(this.getTestData()).perform();
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
