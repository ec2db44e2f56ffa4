/*
 * iOS element service that records a highlighted element's rectangle in the step result, scaled
 * from points to pixels by the device pixel ratio, then captures a fresh screenshot.
 */
package com.draralio.testengine.service.nlp.mobile.ios;

import com.draralio.testengine.entity.TestCaseStepResult;

import io.appium.java_client.ios.IOSDriver;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

@Log4j2
public class ElementNLPService extends com.draralio.testengine.service.nlp.mobile.ElementNLPService {
    @Override
    public void addHighLightElementDetails (WebDriver driver, WebElement element, TestCaseStepResult testStepResult) {
        if(!shouldHighlightElement()) {
            log.debug("Skipping HighLightElement as its not eligible");
            return;
        }
        //AppiumDriver - ios Driver
        Object pixelRatioObj = ((IOSDriver) driver).getCapabilities().getCapability("appium:pixelRatio");
        // The appium:pixelRatio capability is parsed as a double and rounded, with 3 as the
        // default when it is absent; a value of 2.0 gives 2, and 2.5 gives 3.
        int devicePixelRatio = (pixelRatioObj != null) ? (int) Math.round(Double.parseDouble(pixelRatioObj.toString())) : 3;

        Rectangle rect = element.getRect();
        int adjustedX = (rect.getX());
        int adjustedY = (rect.getY());

        // Every value is multiplied by the ratio: with a ratio of 2, a rect at (10, 20) sized 100
        // by 40 is stored as (20, 40, 200, 80).
        testStepResult.addRectangleValues(adjustedX * devicePixelRatio, adjustedY * devicePixelRatio, rect.getWidth() * devicePixelRatio, rect.getHeight() * devicePixelRatio);
        takeScreenshot(); // Take screenshot again to capture the screenshot with a rectangle highlighted
    }
}
