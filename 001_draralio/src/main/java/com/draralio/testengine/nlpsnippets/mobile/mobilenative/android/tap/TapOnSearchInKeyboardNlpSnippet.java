/*
 * Sends the Android editor action "search" through the Appium mobile: performEditorAction script,
 * like pressing the keyboard's search key.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap;

import com.google.common.collect.ImmutableMap;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ElementNlpSnippet;

import io.appium.java_client.android.AndroidDriver;

public class TapOnSearchInKeyboardNlpSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully executed tap on search button in keyboard.";

    @Override
    public void execute() throws Exception {
        // The cast throws ClassCastException when the session is not an AndroidDriver.
        AndroidDriver driver = (AndroidDriver) getDriver();
        driver.executeScript("mobile: performEditorAction",
                ImmutableMap.of("action", "search"));
        this.setSuccessMessage(SUCCESS_MESSAGE);
    }
}
