/*
 * Locks the device screen through the Android driver and then records a success message. The
 * driver is cast to AndroidDriver, so a session with any other driver type fails with
 * ClassCastException before a message is set.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.common;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ElementNlpSnippet;

import io.appium.java_client.android.AndroidDriver;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileNativeLockScreenNlpSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Screen locked successfully";
    @Override
    public void execute() throws Exception {
        ((AndroidDriver)getDriver()).lockDevice();
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
