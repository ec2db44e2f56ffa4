/*
 * Toggles the device's Wi-Fi through the Android driver and then records a success message. The
 * driver is cast to AndroidDriver, so any other driver type fails with ClassCastException before a
 * message is set.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.common;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ElementNlpSnippet;

import io.appium.java_client.android.AndroidDriver;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class ToggleWifiNlpSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Wifi toggled successfully";
    @Override
    public void execute() throws Exception {
        ((AndroidDriver)getDriver()).toggleWifi();
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
