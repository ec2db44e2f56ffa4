/*
 * Android element service that records a found element's rectangle in the step result so it can be
 * highlighted, then captures a fresh screenshot.
 */
package com.draralio.testengine.service.nlp.mobile.android;

import com.draralio.testengine.entity.TestCaseStepResult;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

@Log4j2
public class ElementNLPService extends com.draralio.testengine.service.nlp.mobile.ElementNLPService {

    @Override
    public void addHighLightElementDetails (WebDriver driver, WebElement element, TestCaseStepResult testStepResult) {
        // The inherited shouldHighlightElement check gates the whole method; when it is false,
        // nothing is recorded and no screenshot is taken.
        if(!shouldHighlightElement()) {
            log.debug("Skipping HighLightElement as its not eligible");
            return;
        }

        Rectangle rect = element.getRect();
        int adjustedX = (rect.getX());
        int adjustedY = (rect.getY());

        // Coordinates are stored exactly as getRect reports them, without scaling, unlike the iOS
        // variant, which multiplies them by the pixel ratio.
        testStepResult.addRectangleValues(adjustedX, adjustedY, rect.getWidth(), rect.getHeight());
        takeScreenshot(); // Take screenshot again to capture the screenshot with rectangle highlighted
    }
}
