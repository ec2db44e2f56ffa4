/*
 * Drags on iOS from one located element to another by sending the centre points of both to the
 * XCUITest mobile: dragFromToForDuration script. Two locators, from-ui-identifier and
 * to-ui-identifier, are looked up one after the other.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

import java.util.HashMap;
import java.util.Map;

import org.openqa.selenium.Point;
import org.openqa.selenium.WebElement;

public class DragAndDropNlpSnippet extends ElementNlpSnippet {
    @Override
    protected void execute() throws Exception {
        Map<String, Object> args;

        // Each lookup is read back through getElement right after it runs, so the source element
        // is held in a local before the target is looked up.
        findElement("from-ui-identifier");
        WebElement targetElementFrom = this.getElement();

        findElement("to-ui-identifier");
        WebElement targetElementTo = this.getElement();

        Point fromLocation = targetElementFrom.getLocation();
        Point toLocation = targetElementTo.getLocation();

        // Drag from the centre of the source element to the centre of the target element
        int startX = fromLocation.getX() + targetElementFrom.getRect().getWidth() / 2;
        int startY = fromLocation.getY() + targetElementFrom.getRect().getHeight() / 2;
        // For example, a target at (100, 200) sized 40 by 20 gives an end point of (120, 210);
        // integer division drops the half pixel of odd sizes.
        int endX = toLocation.getX() + targetElementTo.getRect().getWidth() / 2;
        int endY = toLocation.getY() + targetElementTo.getRect().getHeight() / 2;

        args = new HashMap<>();
        // The script reads its arguments by these exact key names: the coordinates are ints and
        // the duration is a double.
        args.put("duration", 1.5);
        args.put("fromX", startX);
        args.put("fromY", startY);
        args.put("toX", endX);
        args.put("toY", endY);

        getDriver().executeScript("mobile: dragFromToForDuration", args);
        setSuccessMessage("Successfully executed drag and drop of element.");
    }
}
