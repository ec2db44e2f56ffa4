package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.zoom;

import io.appium.java_client.AppiumDriver;

import java.util.HashMap;
import java.util.Map;

import org.openqa.selenium.Dimension;

/**
 * Android override that pinches around the screen centre instead of using the common
 * implementation.
 */
public class ZoomINOutOnScreenNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.common.ZoomINOutOnScreenNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Successfully performed zoom.";

    @Override
    protected void execute() throws Exception {
        // Only "in" (any case) zooms in; every other value, including an empty one, zooms out.
        String zoomDirection = getTestData();

        AppiumDriver driver = getDriver();
        Dimension size = driver.manage().window().getSize();
        int screenWidth = size.getWidth();
        int screenHeight = size.getHeight();

        // Define the center point and the area to zoom around
        int centerX = (screenWidth / 2);
        int centerY = (screenHeight / 2);

        // Adjust the offset values
        int offsetX = screenWidth / 10;
        int offsetY = screenHeight / 10;

        // Percentage of the area to be used for zooming
        double percent = 0.5;

        // Calculate speed based on the maximum distance to cover
        int distance = Math.max(offsetX, offsetY);
        // Speed scales with the larger offset, e.g. a 1080x2400 screen gives offsets 108 and 240,
        // so speed is 240 / 0.3 = 800.
        int speed = (int) (distance / 0.3);

        // Set the bounds for the zoom operation
        int left = centerX - offsetX;
        // The zoom box is centred on the screen and spans a fifth of each dimension, e.g.
        // 1080x2400 gives left 432, top 960, width 216, height 480.
        int top = centerY - offsetY;
        int width = offsetX * 2;
        int height = offsetY * 2;

        Map<String, Object> args = new HashMap<>();
        args.put("left", left);
        args.put("top", top);
        args.put("width", width);
        args.put("height", height);
        args.put("percent", percent);
        args.put("speed", speed);

        if (zoomDirection.equalsIgnoreCase("in")) {
            driver.executeScript("mobile: pinchOpenGesture", new Object[]{args});
        } else {
            driver.executeScript("mobile: pinchCloseGesture", new Object[]{args});
        }

        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
