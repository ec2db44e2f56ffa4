/*
 * Rotates the device to portrait by sending the raw setScreenOrientation command, then reports
 * success; a driver failure propagates out of execute before the message is set.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.app;

import com.google.common.collect.ImmutableMap;
import com.draralio.testengine.nlpsnippets.mobile.DriverNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.ScreenOrientation;

@Log4j2
public class NativeOrientationPortraitSnippet extends DriverNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Orientation set to portrait successfully";

    @Override
    public void execute() throws Exception {
        // Selenium's orientation value is lowercase, so upper-casing sends PORTRAIT.
        getDriver().execute("setScreenOrientation",
                ImmutableMap.of("orientation", ScreenOrientation.PORTRAIT.value().toUpperCase()));
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
